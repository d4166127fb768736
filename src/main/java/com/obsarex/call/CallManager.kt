/*
 * Keeps the state of one call at a time in a process-wide singleton and drives it through the call
 * service's HTTP endpoints and a CallEngine media session. A typical flow is: init (or preInit),
 * then adding members, then callRequestApi for an outgoing call or callAnswer/callJoinApi for an
 * incoming one, then realStartCall. The engine's login callback then publishes the local stream
 * and starts the duration and heartbeat timers. Engine stream events and server notifications
 * update shared member statuses in callMembers, and those changes are pushed to the bound
 * CallManagerEvent. release stops all timers and resets every field so the next call starts from
 * defaults.
 */
package com.obsarex.call

import android.content.Intent
import androidx.annotation.IntDef
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.obsarex.base.activity.BaseActivity
import com.obsarex.base.utils.ToastUtil
import com.obsarex.call.activityex.CallGroupAudioActivity
import com.obsarex.call.activityex.CallGroupVideoActivity
import com.obsarex.call.activityex.CallSingleAudioActivity
import com.obsarex.call.activityex.CallSingleVideoActivity
import com.obsarex.call.engine.CallEngine
import com.obsarex.call.engine.CallEngineEvent
import com.obsarex.call.entity.CallMemberExEntity
import com.obsarex.call.http.api.BizSingleCallApi
import com.obsarex.call.util.FloatPopHelperEx
import com.obsarex.call.util.interval.Interval
import com.obsarex.jimsdk.http.HttpEngine
import com.obsarex.jimsdk.http.HttpListener
import com.obsarex.jimsdk.http.SimpleHttpCallback
import com.obsarex.jimsdk.http.core.HttpData
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.owen.im.internal.model.message.call.CallMemberDTO
import com.owen.im.internal.tool.TimeUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@Suppress("LeakingThis")
object CallManager {
    // 自己发起
    const val CALL_START_STATUS_REQUEST = 1
    // 接收
    const val CALL_START_STATUS_RECEIVE = 2
    // 接收自动
    const val CALL_START_STATUS_RECEIVE_AUTO = 3
    /**
     * callDiscard only tests for REQUEST and RECEIVE, so JOIN and RECEIVE_AUTO always take its
     * hang-up branch.
     */
    const val CALL_START_STATUS_JOIN = 4


    /**
     * For a single call this is sent to the create endpoint as the friend id; for a group call it
     * is sent as the group id.
     */
    var chatId: String? = null
        private set
    // 0 = video, 1 = voice
    var callType: Int? = null
        private set
    /**
     * After release, callType is null, so this returns false and a cleared call reads as voice.
     */
    fun isVideo(): Boolean {
        return callType == 0
    }

    var isGroupCall = false
        private set

    /**
     * This is one of the CALL_START_STATUS_* values and selects the server endpoint in
     * callDiscard; it is null until init sets it.
     */
    var callStartStatus: Int? = null
        private set
    /**
     * It is set by preInit, initCallInfo or a create response. Every endpoint below sends callId
     * ?: "", so a missing id goes out as an empty string rather than failing locally.
     */
    var callId: String? = null
        private set
    var roomId: String? = null
    var token: String? = null
    /**
     * This is the ring timeout in seconds used by startTimeoutCountDown. It comes from the create
     * response's timeOut (60 when absent), and release restores it to 60.
     */
    var timeout: Int = 60
        private set

    /**
     * Obtained from CallAbilityFactory in init and released and nulled in release; every use is
     * null-safe, so calls made before init do nothing.
     */
    var mCallEngine: CallEngine? = null
        private set
    var selfMember: CallMemberExEntity? = null
        private set
    var callSingleMember: CallMemberExEntity? = null
        private set
    var callGroupInviterMember: CallMemberExEntity? = null
        private set


    /**
     * Source-retention IntDef, so lint can check that init's startStatus argument is one of the
     * four constants; it has no runtime effect.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        CALL_START_STATUS_REQUEST,
        CALL_START_STATUS_RECEIVE,
        CALL_START_STATUS_RECEIVE_AUTO,
        CALL_START_STATUS_JOIN
    )
    annotation class CallStartStatus

    /**
     * Set to true in realStartCall before the room login result is known, so it means "joining or
     * joined". It is cleared on login failure and by release, and it decides the reject, hang-up
     * or cancel choice in callDiscard.
     */
    var isOnCall = false
        private set
    /**
     * showFloatDialog formats this as the float's duration text while isOnCall is true; release
     * resets it to 0.
     */
    var callDuring: Long = 0L
    /**
     * After init, the local member is the first entry. Create, callInfo and join responses rebuild
     * the list as self plus the server's receivers. Membership tests use contains/indexOf, so
     * duplicate checks depend on CallMemberExEntity's equals.
     */
    val callMembers: CopyOnWriteArrayList<CallMemberExEntity> = CopyOnWriteArrayList()
    /**
     * Holds stream ids reported by the engine before any member with that id is in callMembers.
     * notifyGroupMemberJoin and notifyGroupMemberInvite consume an entry by marking the new member
     * status 2; onStreamLeave drops it.
     */
    val callStreamsNoMember = CopyOnWriteArrayList<String>()

    /**
     * Created lazily on first use and reused across calls; release calls stop on it. Each
     * one-second tick passes the elapsed value to the listener and, formatted by
     * TimeUtils.formatDuration, to the floating window; finish only notifies the listener.
     */
    private val interval by lazy {
        Interval(1, TimeUnit.SECONDS).apply {
            subscribe { during ->
                mCallManagerEvent?.onUpdateDuring(during)
                val tempStr = TimeUtils.formatDuration(during.toInt())
                FloatPopHelperEx.updateFloatPopDuring(tempStr)
            }
            finish { during ->
                mCallManagerEvent?.onUpdateDuring(during)
            }
        }
    }

    /**
     * Fires callHeartbeat every 10 seconds once started by a successful room login; release stops
     * it.
     */
    private val callHeartbeatInterval: Interval by lazy {
        Interval(10, TimeUnit.SECONDS).apply {
            subscribe {
                callHeartbeat()
            }
        }
    }

    /**
     * Bound to the engine in realStartCall and unbound on login failure. Member ids double as
     * stream ids here, because every stream callback matches streamId against
     * CallMemberExEntity.id.
     */
    private val mCallEngineEvent = object : CallEngineEvent {
        // Runs only when selfMember is set. It confirms the join to the server and ignores the
        // result, reports the current member list, publishes the local stream under the local id
        // with a renderer only for video, and then starts both timers. For a one-to-one video call
        // it also switches the floating window to its started state.
        override fun onLoginRoomSuccess(roomId: String) {
            selfMember?.let {
                callLoginConfirmApi(null)
                mCallManagerEvent?.onCallMemberAdd(callMembers)
                mCallEngine?.startPublish(
                    it.id, isVideo(), true,
                    if (isVideo()) {
                        it.videoTextureRenderer
                    } else null
                )
                interval.start()
                callHeartbeatInterval.start()
                mCallManagerEvent?.onCallStart()
                if (isVideo() && !isGroupCall) {
                    FloatPopHelperEx.updateSingleVideoCallStart()
                }
            }
        }

        // Only marks the call as not active and detaches this listener; callId, members and the
        // engine stay in place until release.
        override fun onLoginRoomFailed(roomId: String, msg: String) {
            isOnCall = false
            mCallEngine?.unBindEvent()
            ToastUtil.showText(StringUtils.getString(R.string.call_tips_login_fail))
        }

        // Chooses the "self" message when the poor connection belongs to the local member, and the
        // "other" message for any other user id.
        override fun onNetworkQualityLow(userId: String) {
            ToastUtil.showText(
                StringUtils.getString(
                    if (userId == selfMember?.id) {
                        R.string.call_tips_connection_poor_self
                    } else {
                        R.string.call_tips_connection_poor_other
                    }
                )
            )
        }

        // Marks the local member as status 2 once its own stream is published, the same status
        // given to remote members whose streams arrive.
        override fun onPublishSuccess(streamId: String) {
            selfMember?.let {
                it.status = 2
                mCallManagerEvent?.onCallMemberStatusUpdate(it)
            }
        }

        override fun onPublishFailed(streamId: String, msg: String) {
            ToastUtil.showText(StringUtils.getString(R.string.call_tips_connect_fail))
        }

        // The return inside forEach is a non-local return from onStreamJoin. A stream that matches
        // a member starts its preview and ends the method; only an unmatched stream reaches the
        // callStreamsNoMember step. Adding only when absent keeps one entry per stream id.
        override fun onStreamJoin(streamId: String) {
            callMembers.forEach {
                if (it.id == streamId) {
                    it.status = 2
                    mCallEngine?.startPreview(streamId, it.videoTextureRenderer)
                    mCallManagerEvent?.onCallMemberStatusUpdate(it)
                    return
                }
            }
            if (!callStreamsNoMember.contains(streamId)) {
                callStreamsNoMember.add(streamId)
            }
        }

        // Only clears the pending entry; a member whose stream leaves keeps its current status
        // here.
        override fun onStreamLeave(streamId: String) {
            callStreamsNoMember.remove(streamId)
        }

        // Video mute toggles the matching member between status 3 (muted) and 2. Only one-to-one
        // video calls mirror this in the floating window, and the loop stops at the first id
        // match.
        override fun onStreamVideoMuteChange(streamId: String, isMute: Boolean) {
            for (member in callMembers) {
                if (member.id == streamId) {
                    member.status = if (isMute) 3 else 2
                    mCallManagerEvent?.onCallMemberStatusUpdate(member)

                    if (isVideo() && !isGroupCall) {
                        FloatPopHelperEx.updateFloatPopVideoMuted(member, isMute)
                    }
                    break
                }
            }
        }

        override fun onStreamAudioMuteChange(streamId: String, isMute: Boolean) {
        }
    }

    /**
     * Cleared by release as well as by unBindCallManagerEvent, so a screen must bind after init or
     * it receives no events.
     */
    private var mCallManagerEvent: CallManagerEvent? = null

    /**
     * Calls release first, which wipes callId, roomId, token and the bound listener. Anything set
     * through preInit or initCallInfo before this call is lost, so call info and the event binding
     * must come after init. This is the only place selfMember is created, and realStartCall does
     * nothing without it.
     */
    fun init(
        chatId: String, isVideo: Boolean, isGroupCall: Boolean, selfId: String,
        selfName: String, selfAvatar: String, @CallStartStatus startStatus: Int
    ) {
        release()
        CallManager.chatId = chatId
        callType = if (isVideo) 0 else 1
        CallManager.isGroupCall = isGroupCall

        mCallEngine = CallAbilityFactory.getCallEngine()
        mCallEngine?.init(Utils.getApp())

        selfMember = CallMemberExEntity(selfId, selfName, selfAvatar)
        callMembers.add(selfMember!!)
        callStartStatus = startStatus
    }

    fun bindCallManagerEvent(managerEvent: CallManagerEvent) {
        mCallManagerEvent = managerEvent
    }

    fun unBindCallManagerEvent() {
        mCallManagerEvent = null
    }

    /**
     * Also begins with release, but it creates no engine and no self member. init must still run
     * before realStartCall can log into a room, and that later init clears the callId set here.
     */
    fun preInit(callId: String, isVideo: Boolean, isGroupCall: Boolean) {
        release()
        CallManager.callId = callId
        callType = if (isVideo) 0 else 1
        CallManager.isGroupCall = isGroupCall
    }

    /**
     * Updates only the call id and leaves room, token and timeout untouched.
     */
    fun initCallInfo(callId: String) {
        CallManager.callId = callId
    }

    /**
     * Filled from a create response; both create paths call it before starting the ring countdown,
     * which reads timeout.
     */
    fun initCallInfo(callId: String, roomId: String, token: String, timeout: Int) {
        CallManager.callId = callId
        CallManager.roomId = roomId
        CallManager.token = token
        CallManager.timeout = timeout
    }

    /**
     * Appends without a duplicate check, so calling it twice for the same user adds two entries.
     */
    fun addSingleCallMember(userId: String, userName: String, userAvatar: String) {
        callSingleMember = CallMemberExEntity(userId, userName, userAvatar)
        callMembers.add(callSingleMember!!)
    }

    /**
     * Skips the add when an equal member is already listed, but callGroupInviterMember still
     * points to the new instance.
     */
    fun addGroupCallInviterMember(userId: String, userName: String, userAvatar: String) {
        callGroupInviterMember = CallMemberExEntity(userId, userName, userAvatar)
        if (!callMembers.contains(callGroupInviterMember!!)) callMembers.add(callGroupInviterMember!!)
    }

    /**
     * A server status above 0 maps to local status 2 and anything else to 1. For example, statuses
     * 0 and 3 give 1 and 2.
     */
    fun addGroupCallMembers(memberList: List<CallMemberDTO>) {
        memberList.forEach {
            CallMemberExEntity(it.id, it.name ?: "", it.avatar ?: "", if (it.status > 0) 2 else 1).apply {
                if (!callMembers.contains(this)) callMembers.add(this)
            }
        }
    }

    /**
     * Requires init to have created selfMember and the engine. roomId and token fall back to empty
     * strings when no create, callInfo or join response has filled them.
     */
    fun realStartCall() {
        selfMember?.let {
            isOnCall = true
            mCallEngine?.bindEvent(mCallEngineEvent)
            mCallEngine?.loginRoom(roomId ?: "", token ?: "", it.id, it.name ?: "")
        }
    }

    /**
     * Stops the timers before clearing ids, so no further tick or heartbeat uses an old callId.
     * Stopping `interval` and `callHeartbeatInterval` forces their lazy creation if they were
     * never used.
     */
    fun release() {
        interval.stop()
        callHeartbeatInterval.stop()
        timeoutCountDown?.stop()
        timeoutCountDown = null
        chatId = null
        selfMember = null
        callType = null
        isGroupCall = false
        callStartStatus = null
        callId = null
        roomId = null
        token = null
        timeout = 60
        mCallEngine?.release()
        mCallEngine = null
        callSingleMember = null
        callGroupInviterMember = null
        isOnCall = false
        callDuring = 0
        callMembers.clear()

        mCallManagerEvent = null
    }

    /**
     * Null while no ring countdown is running; startTimeoutCountDown uses that null as its "not
     * started" guard.
     */
    private var timeoutCountDown: Interval? = null

    /**
     * Started only after a successful create response, so only calls placed from this device
     * report a ring timeout. With the default timeout of 60, the countdown is built with 60 as
     * both its period and third argument. When it fires, the ring-timeout request is posted, and
     * only a successful response stops and clears it. After a failed response it stays assigned,
     * so later calls return early.
     */
    private fun startTimeoutCountDown() {
        if (timeoutCountDown != null) return

        // Ring timeout countdown; reports the timeout to the server
        val countDown = Interval(timeout.toLong(), TimeUnit.SECONDS, timeout.toLong())
        timeoutCountDown = countDown
        countDown.subscribe {
            callTimeoutApi { success, msg ->
                if (success) {
                    timeoutCountDown?.stop()
                    timeoutCountDown = null
                }
            }
        }?.start()
    }

    /**
     * Shows the formatted callDuring while a call is active and an empty duration text before
     * that.
     */
    fun showFloatDialog(activity: BaseActivity<*>, showMember: CallMemberExEntity? = null) {
        FloatPopHelperEx.showFloat(activity, if (isOnCall) TimeUtils.formatDuration(callDuring.toInt()) else "", showMember)
    }

    /**
     * Picks one of four screens from the two flags. For example, isGroupCall=true with callType 1
     * (voice) fails the first two tests and opens CallGroupAudioActivity. The intent is started
     * from whatever activity is on top at that moment.
     */
    fun startCallPage() {
        val activity = ActivityUtils.getTopActivity()
        val intent = Intent(
            activity,
            if (isGroupCall && isVideo()) {
                CallGroupVideoActivity::class.java
            } else if (isVideo()) {
                CallSingleVideoActivity::class.java
            } else if (isGroupCall) {
                CallGroupAudioActivity::class.java
            } else {
                CallSingleAudioActivity::class.java
            }
        )
        ActivityUtils.getTopActivity().startActivity(intent)
    }

    /**
     * Invites every listed member except the local one. With members [self, A, B], friendIds is
     * [A, B]. If the response carries receiver info, the local list is rebuilt from it, and the
     * ring countdown starts before the caller's callback runs.
     */
    private fun callRequestGroupApi(callback: (Boolean, String) -> Unit) {
        val friendIds = arrayListOf<String>()
        callMembers.forEach {
            if (it != selfMember) {
                friendIds.add(it.id)
            }
        }

        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(),
            BizSingleCallApi("/biz/call/create").setGroupId(chatId ?: "").setFriendIds(friendIds).setCallType(
                if (isVideo()) {
                    "Video"
                } else {
                    "Voice"
                }
            ).setChatType("GROUP_CHAT"), object : SimpleHttpCallback<HttpData<BizSingleCallApi.Response>>(HttpListener<HttpData<BizSingleCallApi.Response>>()) {
                override fun onSucceed(result: HttpData<BizSingleCallApi.Response>) {
                    // A response without data counts as failure even when the request itself
                    // succeeded, so the caller's callback always runs exactly once.
                    result.data?.let {
                        val tempCallId = it.callId ?: ""
                        val tempRoomId = it.roomId ?: ""
                        val tempToken = it.token ?: ""
                        val tempTimeout = (it.timeOut ?: 60)
                        initCallInfo(tempCallId, tempRoomId, tempToken, tempTimeout)
                        startTimeoutCountDown()

                        if (isGroupCall) {
                            it.receiveUserInfo?.let { list ->
                                callMembers.clear()
                                // `isGroupCall` is already known to be true in this method, so the
                                // inner check always passes. The `!!` assumes release has not run
                                // between the request and its response.
                                callMembers.add(selfMember!!)
                                list.forEach {
                                    CallMemberExEntity(it.userUid ?: "",
                                        it.nickname ?: "",
                                        it.avatar ?: "").apply {
                                            if (!callMembers.contains(this)) callMembers.add(this)
                                        }
                                }
                            }
                        }
                        callback(true, "")
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Same flow as the group request but for one friend id taken from chatId. The member list is
     * left unchanged, and only call info and the countdown are set.
     */
    private fun callRequestSingleApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(),
            BizSingleCallApi("/biz/call/create").setFriendId(chatId ?: "").setCallType(if (isVideo()) "Video" else "Voice").setChatType("SINGLE_CHAT"),
            object : SimpleHttpCallback<HttpData<BizSingleCallApi.Response>>(HttpListener<HttpData<BizSingleCallApi.Response>>()) {
                override fun onSucceed(result: HttpData<BizSingleCallApi.Response>) {
                    result.data?.let {
                        val tempCallId = it.callId ?: ""
                        val tempRoomId = it.roomId ?: ""
                        val tempToken = it.token ?: ""
                        val tempTimeout = (it.timeOut ?: 60)
                        initCallInfo(tempCallId, tempRoomId, tempToken, tempTimeout)
                        startTimeoutCountDown()
                        callback(true, "")
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * The create endpoint and request body depend only on isGroupCall, so init or preInit must set
     * it before this call.
     */
    fun callRequestApi(callback: (Boolean, String) -> Unit) {
        if (isGroupCall) {
            callRequestGroupApi(callback)
        } else {
            callRequestSingleApi(callback)
        }
    }

    /**
     * Takes the call id as an argument instead of reading the stored field. The callback succeeds
     * only when the server returns data equal to true; false or missing data both give the generic
     * failure text.
     */
    fun callRejectApi(callId: String, callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/reject").setCallId(callId),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Only forwards to the listener; no local state changes.
     */
    fun notifySingleConfirm() {
        mCallManagerEvent?.onSingleConfirm()
    }

    /**
     * Handles server join notices. Each entry other than the local member is marked status 2 if
     * its stream already arrived. New members are appended and reported together in one batch; a
     * known member moves from status 1 to 2 at most once. For example, if A is known at status 1
     * and the notice has status > 0, A becomes 2. The batch callback fires even when nothing new
     * was added.
     */
    fun notifyGroupMemberJoin(members: List<CallMemberDTO>?) {
        val list = arrayListOf<CallMemberExEntity>()
        members?.forEach {
            CallMemberExEntity(it.id ?: "", it.name ?: "", it.avatar ?: "", if (it.status > 0) 2 else 1).apply {
                if (this != selfMember) {
                    if (callStreamsNoMember.contains(id)) {
                        this.status = 2
                        callStreamsNoMember.remove(id)
                    }

                    if (!callMembers.contains(this)) {
                        list.add(this)
                        callMembers.add(this)
                    } else {
                        val index = callMembers.indexOf(this)
                        // The listener receives the freshly built entity, not the stored list
                        // entry whose status was changed.
                        if (callMembers[index].status == 1 && this.status == 2) {
                            callMembers[index].status = 2
                            mCallManagerEvent?.onCallMemberStatusUpdate(this)
                        }
                    }
                }
            }
        }

        mCallManagerEvent?.onCallMemberAdd(list)
    }

    /**
     * Like the join handler, but every invitee starts at the entity's default status unless its
     * stream is already pending. The local member is not excluded, and members already listed are
     * left unchanged.
     */
    fun notifyGroupMemberInvite(members: List<CallMemberDTO>?) {
        val list = arrayListOf<CallMemberExEntity>()
        members?.forEach {
            CallMemberExEntity(it.id ?: "", it.name ?: "", it.avatar ?: "").apply {
                if (callStreamsNoMember.contains(id)) {
                    status = 2
                    callStreamsNoMember.remove(id)
                }

                if (!callMembers.contains(this)) {
                    list.add(this)
                    callMembers.add(this)
                }
            }
        }
        mCallManagerEvent?.onCallMemberAdd(list)
    }

    /**
     * Leaving members get status 4 on timeout and 5 otherwise. The update and delete callback are
     * skipped only when a member already at 4 leaves with 5. For example, a member who timed out
     * and is then reported as a normal leave is removed silently. Matching members are removed
     * from callMembers either way.
     */
    fun notifyGroupMemberLeave(members: List<CallMemberDTO>?, isTimeout: Boolean) {
        members?.forEach {
            CallMemberExEntity(it.id ?: "", it.name ?: "", it.avatar ?: "", if (isTimeout) 4 else 5).apply {
                if (callMembers.contains(this)) {
                    val index = callMembers.indexOf(this)
                    if (callMembers[index].status != 4 || this.status != 5) {
                        callMembers[index].status = this.status
                        mCallManagerEvent?.onCallMemberDel(this)
                    }
                    callMembers.remove(this)
                }
            }
        }
    }

    /**
     * Used by callAnswer to fetch the room and token before accepting. For group calls it also
     * replaces the member list with self plus the returned receivers.
     */
    private fun callGetInfoApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/callInfo").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<BizSingleCallApi.Response>>(HttpListener<HttpData<BizSingleCallApi.Response>>()) {
                override fun onSucceed(result: HttpData<BizSingleCallApi.Response>) {
                    result.data?.let {
                        token = it.token ?: ""
                        roomId = it.roomId ?: ""
                        if (isGroupCall) {
                            it.receiveUserInfo?.let { list ->
                                callMembers.clear()
                                callMembers.add(selfMember!!)
                                list.forEach {
                                    CallMemberExEntity(it.userUid ?: "",
                                        it.nickname ?: "",
                                        it.avatar ?: "").apply {
                                            if (!callMembers.contains(this)) callMembers.add(this)
                                        }
                                }
                            }
                        }
                        callback(true, "")
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Ends an active or joined call on the server; callDiscard chooses it whenever the reject and
     * cancel conditions do not hold.
     */
    private fun callHangupApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/hangUp").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Called only by the ring countdown; a true response is what stops that countdown.
     */
    private fun callTimeoutApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(),
            BizSingleCallApi("/biz/call/ringTimeout").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Sends the invite ids without the local member and does not change callMembers here. A list
     * with only the local member posts an empty id list.
     */
    fun callAddMemberApi(groupMembers: ArrayList<CallMemberDTO>, callback: (Boolean, String) -> Unit) {
        val newMembers = arrayListOf<String>()
        groupMembers.forEach {
            if (it.id != selfMember?.id) {
                newMembers.add(it.id)
            }
        }
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(),
            BizSingleCallApi("/biz/call/invite").setCallId(callId ?: "").setFriendIds(newMembers),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * The callback is optional; onLoginRoomSuccess passes null, so the confirmation result is
     * ignored there.
     */
    private fun callLoginConfirmApi(callback: ((Boolean, String) -> Unit)?) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/confirmJoin").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback?.invoke(true, "")
                        } else {
                            callback?.invoke(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback?.invoke(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback?.invoke(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Accepts the call server-side only; joining the media room still needs realStartCall, using
     * the room and token fetched beforehand.
     */
    private fun callAnswerApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/accept").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Withdraws an unanswered one-to-one call this device placed; callDiscard sends it only when
     * the call is not active, not a group call, and was started as REQUEST.
     */
    private fun callCancelApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/cancel").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                    result.data?.let {
                        if (it == true) {
                            callback(true, "")
                        } else {
                            callback(false, StringUtils.getString(R.string.common_operate_fail))
                        }
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Fills room and token like callInfo. It rebuilds the member list from the receivers whether
     * or not the call is a group call, and relies on selfMember being set.
     */
    fun callJoinApi(callback: (Boolean, String) -> Unit) {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/join").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<BizSingleCallApi.Response>>(HttpListener<HttpData<BizSingleCallApi.Response>>()) {
                override fun onSucceed(result: HttpData<BizSingleCallApi.Response>) {
                    result.data?.let {
                        token = it.token ?: ""
                        roomId = it.roomId ?: ""
                        it.receiveUserInfo?.let { list ->
                            callMembers.clear()
                            callMembers.add(selfMember!!)
                            list.forEach {
                                CallMemberExEntity(it.userUid ?: "",
                                    it.nickname ?: "",
                                    it.avatar ?: "").apply {
                                        if (!callMembers.contains(this)) callMembers.add(this)
                                    }
                            }
                        }
                        callback(true, "")
                    } ?: run {
                        callback(false, StringUtils.getString(R.string.common_operate_fail))
                    }
                }

                override fun onFail(e: Exception) {
                    callback(false, e.message ?: StringUtils.getString(R.string.call_tips_network_error))
                }
            })
    }

    /**
     * Examples: RECEIVE and not active posts reject; a group call that is ringing or in progress,
     * or any active call, posts hang-up; REQUEST, single and not yet active posts cancel. A null
     * status with no active call also falls into hang-up, because null differs from REQUEST.
     */
    fun callDiscard(callback: (Boolean, String) -> Unit) {
        if (!isOnCall && callStartStatus == CALL_START_STATUS_RECEIVE) {
            callRejectApi(callId ?: "", callback)
        } else if (isOnCall || isGroupCall || callStartStatus != CALL_START_STATUS_REQUEST) {
            callHangupApi(callback)
        } else {
            callCancelApi(callback)
        }
    }

    /**
     * The two requests are chained. Accept is sent only after callInfo has stored the room and
     * token, and a callInfo failure shows the message and skips accept.
     */
    fun callAnswer(callback: (Boolean, String) -> Unit) {
        callGetInfoApi { success, msg ->
            if (!success) {
                ToastUtil.showText(msg)
                callback(false, msg)
            } else {
                callAnswerApi(callback)
            }
        }
    }

    /**
     * Sent every 10 seconds while the heartbeat timer runs; success and failure are both ignored,
     * so a missed heartbeat changes no local state.
     */
    private fun callHeartbeat() {
        HttpEngine.postWithOwner(ApplicationLifecycle.getInstance(), BizSingleCallApi("/biz/call/heartbeat").setCallId(callId ?: ""),
            object : SimpleHttpCallback<HttpData<Boolean>>(HttpListener<HttpData<Boolean>>()) {
                override fun onSucceed(result: HttpData<Boolean>) {
                }

                override fun onFail(e: Exception) {
                }
            })
    }
}
