/*
 * Runs the one-to-one voice call screen on top of CallParentActivity and hands the parent its
 * binding's buttons through the overridden view getters. Before the call connects,
 * freshStartCallStatus uses CallManager.callStartStatus to show either the waiting area with
 * hang-up or the answer-and-hang-up bar. The speaker button reads and changes the speaker through
 * CallManager.mCallEngine and shows a toast. Once onCallStart fires, the waiting area is shown and
 * the speaker icon is set from the engine's state.
 */
package com.obsarex.call.activityex

import android.view.View

import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.CallManager
import com.obsarex.call.R
import com.obsarex.call.databinding.ActivityCallAudioBinding
import com.obsarex.call.entity.CallMemberExEntity

/**
 * 单人语音通话
 *
 */
class CallSingleAudioActivity : CallParentActivity<ActivityCallAudioBinding>() {

    /**
     * 更新被叫时，等待接听区域的可见性
     */
    private fun updateAreaRequestVisible(visible: Boolean) {
        mBindingChild?.areaRequestHangup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 更新底部接听并挂断区域的可见性
     */
    private fun updateHandsAnswerVisible(visible: Boolean) {
        mBindingChild?.llHangupAnswer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateHandsFreeEnabled(enabled: Boolean) {
        // Only the icon changes here; the engine's speaker is switched by the caller.
        mBindingChild?.btHandsFree?.setImageResource(if (enabled) R.drawable.icon_hands_free_on else R.drawable.icon_hands_free_off)
    }

    override fun freshStartCallStatus() {
        super.freshStartCallStatus()
        // Statuses 1 and 4 show the waiting area and 2 and 3 show the answer bar; any other value
        // leaves both views as they were.
        when (CallManager.callStartStatus) {
            //主叫发出
            1 -> {
                updateAreaRequestVisible(true)
                updateHandsAnswerVisible(false)
            }
            //被叫收到主动呼叫
            2, 3 -> {
                updateAreaRequestVisible(false)
                updateHandsAnswerVisible(true)
            }
            //通话已经存在，参与呼叫的情况
            4 -> {
                updateAreaRequestVisible(true)
                updateHandsAnswerVisible(false)
            }

        }
    }

    override fun onEvent() {
        super.onEvent()
        click(mBindingChild?.btHandsFree) {
            // The click is ignored when there is no call, or when the engine reports isPreview()
            // as false.
            if (!CallManager.isOnCall || CallManager.mCallEngine?.isPreview() == false) return@click
            // The engine's speaker state decides the direction, not the icon, so the icon follows
            // the engine after every tap.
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

    //事件监听
    override val btHangUp get() = mBindingChild?.btHangup!!
    /**
     * Like btHangUp above, these getters use !!, so reading them while mBindingChild is null
     * throws NullPointerException.
     */
    override val btMic get() = mBindingChild?.btMic!!
    override val llAnswer get() = mBindingChild?.llAnswer!!
    override val llHangupAnswer get() = mBindingChild?.llHangupAnswer!!
    override val llHangupWhite get() = mBindingChild?.llHangupWhite!!

    //回调
    override fun onCallStart() {
        super.onCallStart()
        updateAreaRequestVisible(true)
        updateHandsAnswerVisible(false)
        // A missing engine counts as speaker off.
        updateHandsFreeEnabled(CallManager.mCallEngine?.isSpeakerOpen() ?: false)
    }

    /**
     * The member add, delete and status callbacks are empty, so membership changes do not alter
     * this screen.
     */
    override fun onCallMemberAdd(members: MutableList<CallMemberExEntity>) {
    }

    override fun onCallMemberDel(member: CallMemberExEntity) {
    }

    override fun onCallMemberStatusUpdate(member: CallMemberExEntity) {
    }


}
