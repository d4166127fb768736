/*
 * Runs the one-to-one video call screen, placing two members' video renderers in a large area and
 * a small floating area. initView puts the local member in the small area and the other member in
 * the large one. Once the call starts, onCallStart mounts both renderers, makes the small area
 * draggable, and lets a tap on it swap the two members. Before the call connects, the screen shows
 * either the waiting area or the answer bar, just as the voice screen does. Camera buttons call
 * CallManager.mCallEngine; onRestart mounts the renderers again, and status updates redraw the
 * name, avatar and info overlay.
 */
package com.obsarex.call.activityex

import android.view.View

import com.blankj.utilcode.util.ConvertUtils
import com.obsarex.base.utils.DragHandler
import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.CallManager
import com.obsarex.call.R
import com.obsarex.call.databinding.ActivityCallParentBinding
import com.obsarex.call.databinding.ActivityCallVideoBinding
import com.obsarex.call.entity.CallMemberExEntity
import com.obsarex.call.util.removeSelfFromParent
import com.obsarex.jimsdk.imageloader.ImageLoader

/**
 * 单人视频通话
 *
 */
class CallSingleVideoActivity : CallParentActivity<ActivityCallVideoBinding>() {

    /**
     * 两个成员，其中的一个成员悬浮。
     */
    private var largeMember: CallMemberExEntity? = null
    /**
     * Starts as CallManager.selfMember, while largeMember starts as CallManager.callSingleMember;
     * switchLocalAndRemote exchanges the two, so either field may hold either member.
     */
    private var smallMember: CallMemberExEntity? = null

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

    private fun updateCameraEnabled(enabled: Boolean) {
        // Sets only the icon; the caller opens or closes the camera.
        mBindingChild?.btCamera?.setImageResource(if (enabled) R.drawable.icon_camera_on else R.drawable.icon_camera_off)
    }

    private fun updateSwitchEnabled(enabled: Boolean) {
        // In this file it is only called with true, from onCallStart.
        mBindingChild?.btSwitch?.setImageResource(if (enabled) R.drawable.icon_switch_camera else R.drawable.icon_switch_camera_disable)
    }

    //////////////////////////////////////////////////////会话成员信息的更新/////////////////////////////////////////////////////////////
    /**
     * 将两个成员的 VideoTextureRender 挂载到布局中。
     * 如果TextureView 依附于其他父布局，需要调用 removeSelfFromParent 方法移除。
     */
    private fun bindCallMemberTextureView() {
        // The container is emptied first, and the renderer is detached from its old parent,
        // because an Android View with a parent cannot be added again. If the member or its
        // renderer is null, the container stays empty.
        mBindingChild?.areaSmall?.renderer?.let { parent ->
            parent.removeAllViews()
            smallMember?.videoTextureRenderer?.let {
                it.removeSelfFromParent()
                parent.addView(it)
            }
        }

        // Same steps for the large area, so after a swap each renderer ends up in the other
        // container.
        mBindingChild?.areaLarge?.renderer?.let { parent ->
            parent.removeAllViews()
            largeMember?.videoTextureRenderer?.let {
                it.removeSelfFromParent()
                parent.addView(it)
            }
        }
    }

    /**
     * 刷新两个UI控件的成员信息布局
     */
    private fun freshUserInfo() {
        // Only the large area shows a name; both areas load an avatar, use an empty URL when it is
        // null, and fall back to default_avatar.
        mBindingChild?.areaLarge?.tvName?.text = largeMember?.name ?: ""
        mBindingChild?.areaLarge?.ivHead?.let {
            ImageLoader.getInstance()
                .loadUrl(largeMember?.avatar ?: "")
                .setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar)
                .into(it)
        }
        // The overlay shows only when status is exactly 3; INVISIBLE keeps its layout space.
        mBindingChild?.areaLarge?.areaUserInfo?.visibility = if (largeMember?.status == 3) View.VISIBLE else View.INVISIBLE

        mBindingChild?.areaSmall?.ivHead?.let {
            ImageLoader.getInstance()
                .loadUrl(smallMember?.avatar ?: "")
                .setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar)
                .into(it)
        }
        mBindingChild?.areaSmall?.areaUserInfo?.visibility = if (smallMember?.status == 3) View.VISIBLE else View.INVISIBLE

    }

    /**
     * 两个成员信息交换
     */
    private fun switchLocalAndRemote() {
        // Swapping the fields and then rebinding moves both renderers; after one tap the local
        // member is large, and a second tap restores the start.
        val temp = largeMember
        largeMember = smallMember
        smallMember = temp
        bindCallMemberTextureView()
        freshUserInfo()
    }

    /**
     * 获得启动通话状态。根据不同的启动状态，重新展示不同的页面。
     */
    override fun freshStartCallStatus() {
        super.freshStartCallStatus()
        // Statuses 1 and 4 show the waiting area and 2 and 3 the answer bar; other values change
        // nothing.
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

    /**
     * 从 CallManager 获取自身成员与对方成员
     */
    override fun initView() {
        super.initView()
        smallMember = CallManager.selfMember
        largeMember = CallManager.callSingleMember
    }

    override fun onEvent() {
        super.onEvent()
        click(mBindingChild?.btCamera) {
            // The engine's camera state, not the icon, picks whether to close or open.
            if (!CallManager.isOnCall) return@click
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
            // No icon change; the switch always goes straight to the engine.
            CallManager.mCallEngine?.switchCamara()
        }
    }

    override val btHangUp get() = mBindingChild?.btHangup!!
    override val btMic get() = mBindingChild?.btMic!!
    override val llAnswer get() = mBindingChild?.llAnswer!!
    override val llHangupAnswer get() = mBindingChild?.llHangupAnswer!!
    override val llHangupWhite get() = mBindingChild?.llHangupWhite!!

    //回调
    override fun onCallStart() {
        super.onCallStart()
        updateAreaRequestVisible(true)
        updateHandsAnswerVisible(false)
        updateCameraEnabled(true)
        updateSwitchEnabled(true)
        // The renderers are mounted before the drag handler is attached; the handler is given the
        // parent binding's frameLayoutParent through a cast that throws if mBinding is of another
        // type.
        bindCallMemberTextureView()
        //小窗可拖动，点击时交换大小画面
        DragHandler(
                mBindingChild?.areaSmall?.area,
                (mBinding as ActivityCallParentBinding).frameLayoutParent, ConvertUtils.dp2px(16f), DragHandler.OnDraggableClickListener {
            // A click on the small area swaps the two members.
            switchLocalAndRemote()
        }
        )
        freshUserInfo()
    }

    //从后台返回时，重新挂载视频渲染的View
    override fun onRestart() {
        super.onRestart()
        // The renderers are mounted again when the activity comes back from the background.
        bindCallMemberTextureView()
    }

    override fun onCallMemberAdd(members: MutableList<CallMemberExEntity>) {
    }

    override fun onCallMemberDel(member: CallMemberExEntity) {
    }

    override fun onCallMemberStatusUpdate(member: CallMemberExEntity) {
        // Only status changes redraw the member info; adding and removing members change nothing
        // here.
        freshUserInfo()
    }

    override fun showFloatDialog() {
        // The dialog gets whoever is in the large area now, which is the local member after an odd
        // number of swaps.
        CallManager.showFloatDialog(this,largeMember)
    }
}
