/*
 * Group video call page built on CallParentActivity. Members fill a two-column grid whose adapter
 * shows live video for each member with stream status 2 and an avatar otherwise. The start status
 * selects the answer or in-call controls, and onCallStart switches to the in-call controls and
 * shows the camera buttons as enabled. Each member callback redraws the whole grid from
 * CallManager's list. The camera, switch and add buttons act only while CallManager reports a call
 * in progress.
 */
package com.obsarex.call.activityex

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.CallManager
import com.obsarex.call.R
import com.obsarex.call.databinding.ActivityCallGroupVideoBinding
import com.obsarex.call.entity.CallMemberExEntity

/**
 * 群组视频通话
 */
class CallGroupVideoActivity : CallParentActivity<ActivityCallGroupVideoBinding>() {

    /**
     * true makes cells with status 2 move that member's renderer view into their frame.
     */
    private val adapter = CallGroupMemberAdapter(true)

    private fun updateAreaRequestVisible(visible: Boolean) {
        mBindingChild?.areaRequestHangup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateHandsAnswerVisible(visible: Boolean) {
        mBindingChild?.llHangupAnswer?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateCameraEnabled(enabled: Boolean) {
        mBindingChild?.btCamera?.setImageResource(if (enabled) R.drawable.icon_camera_on else R.drawable.icon_camera_off)
    }

    private fun updateSwitchEnabled(enabled: Boolean) {
        mBindingChild?.btSwitch?.setImageResource(if (enabled) R.drawable.icon_switch_camera else R.drawable.icon_switch_camera_disable)
    }

    override fun initView() {
        super.initView()
        mBindingChild?.rvMembers?.layoutManager = GridLayoutManager(this, 2)
        mBindingChild?.rvMembers?.adapter = adapter
    }

    override fun freshStartCallStatus() {
        super.freshStartCallStatus()
        when (CallManager.callStartStatus) {
            // Same mapping as the voice page: 1 and 4 show the request and hang-up area, 2 and 3
            // the answer buttons.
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
        click(mBindingChild?.btCamera) {
            if (!CallManager.isOnCall) return@click
            // The icon and toast report the new state: an open camera is closed and shown as off,
            // otherwise it is opened and shown as on.
            if (CallManager.mCallEngine?.isCameraOpen() == true) {
                CallManager.mCallEngine?.closeCamara()
                updateCameraEnabled(false)
                ToastUtil.showResource(R.string.call_tips_camera_off)
            } else {
                CallManager.mCallEngine?.openCamara()
                updateCameraEnabled(true)
                ToastUtil.showResource(R.string.call_tips_camera_on)
            }
        }
        click(mBindingChild?.btSwitch) {
            if (!CallManager.isOnCall) return@click
            // Switching changes no icon; the switch icon is set, as enabled, only in onCallStart.
            CallManager.mCallEngine?.switchCamara()
        }
    }

    /**
     * Same control wiring as the voice page; each getter throws if mBindingChild is still null.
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
        // Both camera buttons show as enabled once the call starts, without reading the engine's
        // camera state.
        updateCameraEnabled(true)
        updateSwitchEnabled(true)
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebinding on return runs onBindViewHolder again, which puts each streaming member's renderer
     * back into its cell.
     */
    override fun onRestart() {
        super.onRestart()
        adapter.notifyDataSetChanged()
    }

    /**
     * A full refresh is enough, because the grid size follows CallManager.callMembers.size.
     */
    override fun onCallMemberAdd(members: MutableList<CallMemberExEntity>) {
        adapter.notifyDataSetChanged()
    }

    override fun onCallMemberDel(member: CallMemberExEntity) {
        adapter.notifyDataSetChanged()
    }

    override fun onCallMemberStatusUpdate(member: CallMemberExEntity) {
        adapter.notifyDataSetChanged()
    }
}
