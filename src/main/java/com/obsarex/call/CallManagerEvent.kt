/*
 * Callbacks CallManager uses to update an open call page: the call starting, the peer confirming,
 * the running duration, and members joining, leaving or changing status.
 */
package com.obsarex.call

import com.obsarex.call.entity.CallMemberExEntity

/**
 * What CallManager tells the call page.
 */
interface CallManagerEvent {
    fun onCallStart()

    fun onSingleConfirm()

    fun onUpdateDuring(during: Long)

    fun onCallMemberAdd(members: MutableList<CallMemberExEntity>)

    fun onCallMemberDel(member: CallMemberExEntity)

    fun onCallMemberStatusUpdate(member: CallMemberExEntity)
}
