/*
 * Runs a one-to-one or group call screen, with subclasses supplying the call controls. initView
 * inflates the subclass's ViewBinding by reflection and puts it under the shared parent layout. It
 * then shows the setup state, starts the CallManager action for the current start status, watches
 * the Home keys and binds CallKeepLiveService. CallManager reports call start, peer confirmation
 * and duration back through the CallManagerEvent callbacks, which update the mic icon, loading
 * views and duration text. onDestroy undoes this setup, and the bound service is used only to
 * mirror the duration into its notification.
 */
package com.obsarex.call.activityex

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obsarex.base.activity.BaseActivity
import com.obsarex.base.utils.SpManager
import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.CallManager
import com.obsarex.call.CallManagerEvent
import com.obsarex.call.R
import com.obsarex.call.databinding.ActivityCallParentBinding
import com.obsarex.call.service.CallKeepLiveService
import com.obsarex.call.util.FloatPopHelperEx
import com.obsarex.call.util.HomeWatcher
import com.obsarex.call.util.NotifyHelper
import com.obsarex.call.util.PermissionUtils
import com.obsarex.jimsdk.imageloader.ImageLoader
import com.obsarex.jimsdk.jetim.utils.Utils
import com.owen.im.internal.tool.TimeUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

abstract class CallParentActivity<T : ViewBinding> : BaseActivity<ActivityCallParentBinding>(), CallManagerEvent {

    /**
     * Set only once the connection callback arrives; bind and unbind both check it so each happens
     * at most once per connection.
     */
    private var isServiceConnection = false
    private var callKeepLiveService: CallKeepLiveService? = null
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onBindingDied(name: ComponentName?) {
            super.onBindingDied(name)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceConnection = true
            // The cast assumes the service returns a CallKeepLiveBinder; any other binder throws
            // ClassCastException here.
            callKeepLiveService = (service as CallKeepLiveService.CallKeepLiveBinder).service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceConnection = false
            // With the reference cleared, updateDuring's safe call skips the notification update.
            callKeepLiveService = null
        }
    }

    /**
     * Shows the floating call window when Home or Recent Apps is pressed and the overlay permission is granted.
     */
    val homeWatcher by lazy {
        HomeWatcher(applicationContext, object : HomeWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                // Checks without requesting, so pressing Home never opens a permission screen;
                // without permission nothing is shown.
                if (PermissionUtils.checkFloatPermissionNoRequest(this@CallParentActivity)) {
                    showFloatDialog()
                }
            }

            override fun onRecentAppsPressed() {
                if (PermissionUtils.checkFloatPermissionNoRequest(this@CallParentActivity)) {
                    showFloatDialog()
                }
            }
        })
    }

    /**
     * Filled by initChildViewBinding; stays null if the reflective inflate throws one of the
     * caught exceptions.
     */
    @JvmField
    protected var mBindingChild: T? = null

    abstract val btMic: ImageView?

    abstract val btHangUp: ImageView?

    abstract val llHangupAnswer: LinearLayout?

    abstract val llHangupWhite: LinearLayout?

    abstract val llAnswer: LinearLayout?

    private fun bindCallManger() {
        // The add button and group area appear only for group calls.
        mBinding.btAdd.visibility = if (CallManager.isGroupCall) View.VISIBLE else View.GONE
        mBinding.areaGroup.visibility = if (CallManager.isGroupCall) View.VISIBLE else View.GONE
        // freshOnCallStatus has an empty body here. Otherwise the waiting UI is set before the
        // network action starts, so it is in place before that action's callback runs.
        if (CallManager.isOnCall) {
            freshOnCallStatus()
        } else {
            freshStartCallStatus()
            executeStartCallAction()
        }
    }

    private fun bindCallService() {
        // Prevents a second bind while a connection is already held.
        if (!isServiceConnection)
            ServiceUtils.bindService(CallKeepLiveService::class.java, serviceConnection,
                    Context.BIND_AUTO_CREATE)
    }

    fun finishPage() {
        // Closes this activity and the activities below it in the task that share its affinity.
        finishAffinity()
    }

    /**
     * Hangs up or rejects the call and shows the matching tip.
     */
    private fun callDiscard() {
        CallManager.callDiscard { b, error ->
            if (b) {
                // Branch order decides the tip. A single outgoing call still ringing has isOnCall
                // false and status 1, so the first two branches fail and it shows the cancel tip.
                // A group call with status 1 matches the second branch and shows the hang-up tip.
                // An unanswered incoming call with status 2 shows the refused tip.
                val tips = when {
                    !CallManager.isOnCall && CallManager.callStartStatus != null && CallManager.callStartStatus == 2 -> {
                        StringUtils.getString(R.string.call_tips_refused_self)
                    }
                    CallManager.isOnCall || CallManager.isGroupCall -> {
                        StringUtils.getString(R.string.call_tips_hangup_self)
                    }
                    CallManager.callStartStatus != null && CallManager.callStartStatus == 1 -> {
                        StringUtils.getString(R.string.call_tips_cancel)
                    }
                    else -> {
                        StringUtils.getString(R.string.call_tips_hangup_self)
                    }
                }
                ToastUtil.showText(tips)
                finishPage()
            } else {
                // On failure the page stays open so the user can try again.
                ToastUtil.showText(error)
            }
        }
    }

    private fun executeStartCallAction() {
        // 1: outgoing request, 3: answering, 4: joining a running call
        when (CallManager.callStartStatus) {
            // Status 2 has no branch; an incoming call waits for the llAnswer click in onEvent,
            // which calls callAnswer.
            1 -> {
                CallManager.callRequestApi { b, s ->
                    if (!b) {
                        ToastUtil.showText(s)
                        finishPage()
                    } else {
                        // Single calls do not start the engine here; it starts when CallManager
                        // calls onSingleConfirm.
                        if (CallManager.isGroupCall) {
                            CallManager.realStartCall()
                        }
                    }
                }
            }
            3 -> {
                CallManager.callAnswer { b, s ->
                    if (b) {
                        CallManager.realStartCall()
                    } else {
                        // Unlike a failed join, a failed answer leaves the page open.
                        ToastUtil.showText(s)
                    }
                }
            }
            4 -> {
                CallManager.callJoinApi { b, s ->
                    if (b) {
                        CallManager.realStartCall()
                    } else {
                        ToastUtil.showText(s)
                        finishPage()
                    }
                }
            }
        }
    }

    private fun initChildViewBinding() {
        // Takes the first type argument of the direct superclass. This works only when the
        // concrete activity extends CallParentActivity<SomeBinding> directly; otherwise the cast
        // throws, and that exception is not caught.
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<*>
        try {
            // Generated ViewBinding classes have a static inflate(LayoutInflater), so invoke gets
            // a null receiver.
            val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            mBindingChild = method.invoke(null, layoutInflater) as T
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    private fun resolveAreaBg(url: String?) {
        var url = url
        // Relative paths get the configured base URL in front; a value starting with "http" is
        // loaded unchanged.
        if (url != null && !url.startsWith("http")) {
            url = SpManager.getInstance().baseUrl + url
        }
        try {
            // The image is blurred with radius 25 and sampling 20, then tinted by the color
            // filter. It becomes the parent's background instead of going into an ImageView.
            Glide.with(this).load(url)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(BlurTransformation(25, 20),
                            ColorFilterTransformation(ColorUtils.getColor(R.color.color_99000000)))))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            mBinding.frameLayoutParent.background = resource
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unbindCallService() {
        // Unbinding a connection that was never bound is skipped.
        if (isServiceConnection)
            ServiceUtils.unbindService(serviceConnection)
    }

    fun hideUserInfo() {
        mBinding.tvRequestName.visibility = View.GONE
        mBinding.ivRequestHead.visibility = View.GONE
    }

    override fun initView() {
        // Keeps the display on for the whole call screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initChildViewBinding()
        // Index 0 draws the child first, so the parent layout's own views stay on top of it.
        mBinding?.frameLayoutParent?.addView(mBindingChild?.root, 0)
        // Must follow the child inflation, because status updates go through the subclass's views.
        bindCallManger()
        homeWatcher.startWatch()
        bindCallService()
    }

    override fun onCallStart() {
        updateMicEnabled(true)
        updateLoadingVisible(false)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Records the new night-mode state before the base class handles the change.
        mCurrentIsNightMod = isNightMode(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // Clears the ring notification, floating window, key watcher, call state and service
        // binding, in that order.
        super.onDestroy()
        NotifyHelper.stopNotify()
        FloatPopHelperEx.hideFloatPop()
        homeWatcher.stopWatch()
        CallManager.release()
        unbindCallService()
    }

    override fun onEvent() {
        // Registers this screen so CallManager's events reach onCallStart, onSingleConfirm and
        // onUpdateDuring.
        CallManager.bindCallManagerEvent(this)
        click(mBinding.btZoom) {
            PermissionUtils.checkFloatPermission(this, { showFloatDialog() })
        }
        click(btMic) {
            // Mic taps are ignored until the call is running.
            if (!CallManager.isOnCall) return@click
            // Toggles from the engine's current state; a null engine falls to the else branch,
            // where openMic is skipped but the icon still shows on.
            if (CallManager.mCallEngine != null && CallManager.mCallEngine!!.isMicOpen) {
                CallManager.mCallEngine?.closeMic()
                updateMicEnabled(false)
                ToastUtil.showResource(R.string.call_tips_mic_off)
            } else {
                CallManager.mCallEngine?.openMic()
                updateMicEnabled(true)
                ToastUtil.showResource(R.string.call_tips_mic_on)
            }
        }
        click(llAnswer) {
            CallManager.callAnswer { b, s ->
                if (b) {
                    CallManager.realStartCall()
                } else {
                    ToastUtil.showText(s)
                    // After a failed answer the answer buttons are hidden, and hang-up stays
                    // available.
                    updateHangupAnswerVisible(false)
                }
            }
        }
        click(llHangupWhite) {
            callDiscard()
        }
        click(btHangUp) {
            callDiscard()
        }
    }

    override fun onHandleOnBackPressed(): Boolean {
        return true
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to the activity removes the floating window, so the call is not shown twice.
        FloatPopHelperEx.hideFloatPop()
    }

    /**
     * Shows the peer's info and the waiting text while the call is being set up.
     */
    open fun freshStartCallStatus() {
        // Only single calls show the peer's name, avatar and blurred avatar background.
        if (!CallManager.isGroupCall) {
            mBinding.tvRequestName.text = CallManager.callSingleMember?.name ?: ""
            ImageLoader.getInstance().loadUrl(CallManager.callSingleMember?.avatar ?: "").setPlaceholderRes(R.drawable.default_avatar).setErrorRes(R.drawable.default_avatar).into(mBinding.ivRequestHead)
            resolveAreaBg(CallManager.callSingleMember?.avatar ?: "")
        }
        updateLoadingVisible(true)
        var loadingMsg = ""
        // Status 1 is outgoing, 2 and 3 are incoming (only 2 shows the answer buttons), and 4 is
        // joining. Any other status leaves the message empty.
        when (CallManager.callStartStatus) {
            1 -> {
                if (!CallManager.isGroupCall) {
                    // An outgoing group call shows no waiting text.
                    loadingMsg = StringUtils.getString(R.string.call_wait_for_answer_other)
                }
                updateMicEnabled(true)
                updateHangupAnswerVisible(false)
            }
            2, 3 -> {
                loadingMsg = if (CallManager.isVideo())
                    StringUtils.getString(if (CallManager.isGroupCall) R.string.call_wait_for_answer_self_video_group else R.string.call_wait_for_answer_self_video)
                else StringUtils.getString(if (CallManager.isGroupCall) R.string.call_wait_for_answer_self_audio_group else R.string.call_wait_for_answer_self_audio)
                updateMicEnabled(true)
                updateHangupAnswerVisible(CallManager.callStartStatus == 2)
            }
            4 -> {
                loadingMsg =
                    if (CallManager.isVideo()) StringUtils.getString(R.string.call_wait_for_join_video_group) else StringUtils.getString(R.string.call_wait_for_join_audio_group)
                updateMicEnabled(true)
                updateHangupAnswerVisible(false)
            }
        }
        updateLoadingText(loadingMsg)
    }

    fun freshOnCallStatus() {

    }

    /**
     * CallManager calls this when the peer confirms a single call; only then does the engine
     * start.
     */
    override fun onSingleConfirm() {
        CallManager.realStartCall()
    }

    override fun onUpdateDuring(during: Long) {
        updateDuring(during)
    }

    open fun showFloatDialog() {
        CallManager.showFloatDialog(this)
    }

    /**
     * Shows the call duration and mirrors it to the keep-alive notification.
     * @param during Long
     */
    fun updateDuring(during: Long) {
        // Negative durations are dropped. The rest is posted to the UI thread, so callers on other
        // threads are allowed.
        if (during < 0) return
        Utils.runOnUiThread {
            if (mBinding.tvDuring.visibility != View.VISIBLE) {
                mBinding.tvDuring.visibility = View.VISIBLE
            }
            // toInt truncates the Long before it is formatted.
            val s = TimeUtils.formatDuration(during.toInt())
            mBinding.tvDuring.text = s
            // Skipped while the keep-alive service is not connected.
            callKeepLiveService?.updateNotificationContent(s)
        }
    }

    fun updateHangupAnswerVisible(isVisible: Boolean) {
        llHangupAnswer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * @param string String
     */
    fun updateLoadingText(string: String) {
        mBinding.tvRequestMode.text = string
    }

    /**
     * @param isVisible Boolean
     */
    fun updateLoadingVisible(isVisible: Boolean) {
        if (!isVisible) {
            // Leaving the loading state also stops NotifyHelper's notification.
            NotifyHelper.stopNotify()
        }
        mBinding.animationView.visibility = if (isVisible) View.VISIBLE else View.GONE
        mBinding.tvRequestMode.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Group and video calls hide the name and avatar once loading ends; single audio calls
        // keep them.
        if (!isVisible && (CallManager.isGroupCall || CallManager.isVideo())) {
            hideUserInfo()
        }
    }

    fun updateMicEnabled(isEnable: Boolean) {
        // Safe call, so a subclass without a mic button is unaffected.
        btMic?.setImageResource(if (isEnable) R.drawable.icon_mic_on else R.drawable.icon_mic_off)
    }
}
