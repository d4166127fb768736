package com.obsarex.call.util

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.Utils
import com.obsarex.base.activity.BaseActivity
import com.obsarex.call.CallManager
import com.obsarex.call.databinding.PopCallFloatBinding
import com.obsarex.call.entity.CallMemberExEntity

/**
 * The small floating window of a call the user left the call page of: the duration for audio and
 * group calls, the member's video for a one-to-one video call. A tap returns to the call page.
 */
object FloatPopHelperEx {
    private var binding: PopCallFloatBinding? = null
    private var member: CallMemberExEntity? = null
    private var callPage: Class<*>? = null

    private val windowManager: WindowManager
        get() = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun showFloat(activity: BaseActivity<*>, during: String, showMember: CallMemberExEntity? = null) {
        hideFloatPop()
        callPage = activity.javaClass
        member = showMember
        val pop = PopCallFloatBinding.inflate(LayoutInflater.from(Utils.getApp()))
        binding = pop
        pop.tvDuring.text = during
        pop.root.setOnClickListener { backToCallPage() }
        bindMember()
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.TOP }
        windowManager.addView(pop.root, params)
        activity.moveTaskToBack(true)
    }

    fun updateFloatPopDuring(during: String) {
        binding?.tvDuring?.text = during
    }

    /**
     * A one-to-one video call connected while floating: the float shows the other side's video.
     */
    fun updateSingleVideoCallStart() {
        if (binding == null) return
        member = CallManager.callSingleMember
        bindMember()
    }

    fun updateFloatPopVideoMuted(member: CallMemberExEntity, isMute: Boolean) {
        if (binding == null || member != this.member) return
        bindMember()
    }

    fun hideFloatPop() {
        binding?.let {
            it.renderer.removeAllViews()
            if (it.root.parent != null) windowManager.removeView(it.root)
        }
        binding = null
        member = null
    }

    private fun bindMember() {
        val pop = binding ?: return
        val show = member
        pop.renderer.removeAllViews()
        // The video shows while the member's camera is on (status 3 is a muted video).
        if (show != null && CallManager.isVideo() && show.status != 3) {
            show.videoTextureRenderer.removeSelfFromParent()
            pop.renderer.addView(show.videoTextureRenderer)
            pop.areaAudio.visibility = View.GONE
        } else {
            pop.areaAudio.visibility = View.VISIBLE
        }
    }

    private fun backToCallPage() {
        val page = callPage ?: return
        hideFloatPop()
        Utils.getApp().startActivity(Intent(Utils.getApp(), page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
