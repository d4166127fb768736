/*
 * Group voice call page built on CallParentActivity. Members show in a three-column grid whose
 * adapter reads CallManager's member list directly, so every member callback just refreshes the
 * whole grid. freshStartCallStatus chooses between the in-call controls and the answer controls by
 * start status, and onCallStart switches to the in-call controls once the call starts. The add
 * button opens the contact picker and the hands-free button toggles the engine's speaker, both
 * only while CallManager reports a call in progress.
 */
package com.obsarex.call.activityex

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.CallManager
import com.obsarex.call.R
import com.obsarex.call.databinding.ActivityCallGroupAudioBinding
import com.obsarex.call.entity.CallMemberExEntity

/**
 * 群组语音通话
 */
class CallGroupAudioActivity : CallParentActivity<ActivityCallGroupAudioBinding>() {

    /**
     * false makes this a voice grid, so members always show their avatar and name, never video.
     */
    private val adapter = CallGroupMemberAdapter(false)

    private fun updateAreaRequestVisible(visible: Boolean) {
        mBindingChild?.areaRequestHangup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateHandsAnswerVisible(visible: Boolean) {
        mBindingChild?.llHangupAnswer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateHandsFreeEnabled(enabled: Boolean) {
        mBindingChild?.btHandsFree?.setImageResource(if (enabled) R.drawable.icon_hands_free_on else R.drawable.icon_hands_free_off)
    }

    override fun initView() {
        super.initView()
        mBindingChild?.rvMembers?.layoutManager = GridLayoutManager(this, 3)
        mBindingChild?.rvMembers?.adapter = adapter
    }

    override fun freshStartCallStatus() {
        super.freshStartCallStatus()
        when (CallManager.callStartStatus) {
            // Statuses 1 and 4 show the request and hang-up area, 2 and 3 show the answer buttons.
            // Any other status leaves both as they were.
            1, 4 -> {
                updateAreaRequestVisible(true)
                updateHandsAnswerVisible(false)
            }
            2, 3 -> {
                updateAreaRequestVisible(false)
                updateHandsAnswerVisible(true)
            }
        }
    }

    override fun onEvent() {
        super.onEvent()
        click(mBinding.btAdd) {
            if (!CallManager.isOnCall) return@click
            startAddCallMembers(this)
        }
        click(mBindingChild?.btHandsFree) {
            // Taps do nothing until a call is on and the engine does not report preview as false.
            if (!CallManager.isOnCall || CallManager.mCallEngine?.isPreview() == false) return@click
            // The icon and toast follow the state before the tap: an open speaker is closed and
            // shown as off, otherwise the speaker is opened and shown as on.
            if (CallManager.mCallEngine?.isSpeakerOpen() == true) {
                CallManager.mCallEngine?.closeSpeaker()
                updateHandsFreeEnabled(false)
                ToastUtil.showResource(R.string.call_tips_hands_free_off)
            } else {
                CallManager.mCallEngine?.openSpeaker()
                updateHandsFreeEnabled(true)
                ToastUtil.showResource(R.string.call_tips_hands_free_on)
            }
        }
    }

    /**
     * These getters hand the shared controls to the parent. The !! throws if the child binding is
     * not yet set, so the parent must read them only after it exists.
     */
    override val btHangUp get() = mBindingChild?.btHangup!!
    override val btMic get() = mBindingChild?.btMic!!
    override val llAnswer get() = mBindingChild?.llAnswer!!
    override val llHangupAnswer get() = mBindingChild?.llHangupAnswer!!
    override val llHangupWhite get() = mBindingChild?.llHangupWhite!!

    override fun onCallStart() {
        super.onCallStart()
        updateAreaRequestVisible(true)
        updateHandsAnswerVisible(false)
        // The icon reflects the engine's current speaker state, and shows off when there is no
        // engine.
        updateHandsFreeEnabled(CallManager.mCallEngine?.isSpeakerOpen() ?: false)
        adapter.notifyDataSetChanged()
    }

    override fun onCallMemberAdd(members: MutableList<CallMemberExEntity>) {
        // A full refresh picks up the change, since the adapter reads CallManager's list itself.
        adapter.notifyDataSetChanged()
    }

    override fun onCallMemberDel(member: CallMemberExEntity) {
        adapter.notifyDataSetChanged()
    }

    override fun onCallMemberStatusUpdate(member: CallMemberExEntity) {
        adapter.notifyDataSetChanged()
    }
}
