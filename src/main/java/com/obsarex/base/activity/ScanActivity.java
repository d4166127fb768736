/*
 * Runs a camera QR scanner with two modes: it either resolves scanned codes through a server API,
 * or, in server mode, joins an IM server described by the code's JSON payload. Codes come from the
 * camera delegate or from an album image decoded on an IO thread, and both reach handleScanText.
 * In normal mode the text is posted to the resolver, and its result code picks a friend, group,
 * text, web or PC-login screen; each of those finishes this activity. In server mode a join popup
 * opens, and on confirm the boot info is fetched directly or by racing a server list.
 * applyBootInfo then stores that info, rebuilds HTTP and the IM connection, and opens login, while
 * spotting stays paused during each popup until its buttons or resumeSpotLater restart it.
 */
package com.obsarex.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.R;
import com.obsarex.base.databinding.ActivityScanBinding;
import com.obsarex.base.http.api.QrCodeResolverApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.racing.direct.DirectManager;
import com.obsarex.base.racing.enterprise.EnterpriseManagerEX;
import com.obsarex.base.racing.interfaces.DirectCallback;
import com.obsarex.base.racing.interfaces.RacingCallback;
import com.obsarex.base.racing.models.BootErrorInfo;
import com.obsarex.base.utils.BitmapUtils;
import com.obsarex.base.utils.GsonUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.ShowDialog;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.web.WebViewActivity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.LoganExtInfoUtil;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.jimsdk.model.BootInfo;
import com.obsarex.jimsdk.utils.NetworkUtils;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.doo.lat.LatM;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dradario.network.entity.IMServerListEntity;
import com.dradario.network.util.DecoderUtil;
import com.drasano.LoganHelper;
import com.drasano.Logger;
import com.drasano.RecordHelper;
import com.drasano.code.ErrorCodeBuilder;
import com.lxj.xpopup.XPopup;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.owen.im.OIM;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is the scanner view's delegate, so decoded text and camera errors come back through
 * onScanQRCodeSuccess and onScanQRCodeOpenCameraError.
 */
public class ScanActivity extends BaseActivity<ActivityScanBinding> implements QRCodeView.Delegate {

    /**
     * Starts the scanner in normal mode; without the extra, initView reads scanServer as false.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * The scanServer extra is read once in initView and decides which branch handleScanText takes
     * for every code.
     */
    public static void launchForServer(Context context, boolean scanServer){
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra("scanServer", scanServer);
        context.startActivity(intent);
    }

    /**
     * Set from the intent in initView. True sends codes into the join-server flow and makes
     * applyBootInfo finish an open UrlSettingActivity.
     */
    public boolean scanServer;
    /**
     * Tracks the torch state only locally, so each tap flips it; it starts false, which assumes
     * the light is off when the screen opens.
     */
    public boolean flashlightOn = false;

    /**
     * Limits decoding to QR codes and sets this activity as the delegate. It runs both from the
     * permission grant and directly in initView, so the second call only re-applies the same
     * settings.
     */
    private void init() {
        mBinding.zxing.setDelegate(this);
        setViewHeight(mBinding.llActionBar);
        mBinding.zxing.setType(BarcodeType.ONLY_QR_CODE, null);
    }

    private void toggleFlashlight(View v) {
        if (flashlightOn) {
            flashlightOn = false;
            mBinding.zxing.closeFlashlight();
        } else {
            flashlightOn = true;
            mBinding.zxing.openFlashlight();
        }
    }

    private void openAlbum(View v) {
        // Only the first picked image is used; a null or empty result, or a cancel, does nothing.
        PictureSelectorUtil.selectImage(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && !result.isEmpty()) {
                    LocalMedia media = result.get(0);
                    String compressPath = media.getCompressPath();
                    // Bitmap decoding runs on an IO thread, and ThreadUtils delivers onSuccess on
                    // the main thread, where handleScanText can touch views.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                        @Override
                        public String doInBackground() throws Throwable {
                            // The compressed path is preferred; for example, when no compressed
                            // file exists the compress path is empty and the original file's real
                            // path is decoded instead.
                            return BitmapUtils.decodeQrCode(TextUtils.isEmpty(compressPath) ? media.getRealPath() : compressPath);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // Unlike the camera path, no empty check happens here, so the decoded
                            // text goes to handleScanText as returned.
                            handleScanText(result);
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Vibrates for 200 ms on every code, then branches on scanServer. In server mode the text must
     * be JSON, and any parse or missing-key error lands in the catch and shows the retry popup.
     * Trace: a payload with type 5 takes the server-list branch, while type 4 with an appId other
     * than "zim" shows the retry popup.
     */
    @SuppressLint("MissingPermission")
    public final void handleScanText(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        if (scanServer) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // type 5 carries an encoded server list for the given appId
                if (jsonObject.has("type") && jsonObject.has("appId") && jsonObject.has("content") && jsonObject.getInt("type") == 5) {
                    String isdm = jsonObject.getString("appId");
                    String content = jsonObject.getString("content");
                    // A null entity, an empty appId or a null server list all fall through to the
                    // retry popup, so showJoinDialogForEntity only ever gets a list it can race.
                    IMServerListEntity imServerListEntity = DecoderUtil.decodeServerList("ScanActivity", isdm, content);
                    if (imServerListEntity != null && !TextUtils.isEmpty(isdm) && imServerListEntity.getImServers() != null) {
                        showJoinDialogForEntity(isdm, imServerListEntity);
                    } else {
                        showRetryPopup();
                    }
                } else if (jsonObject.has("type") && jsonObject.has("appId") && jsonObject.has("content")) {
                    // types 1 and 4 carry encrypted content: 1 is a direct connection, 4 wraps an appKey
                    if ((jsonObject.getInt("type") == 4 || jsonObject.getInt("type") == 1) && "zim".equals(jsonObject.getString("appId"))) {
                        String content = jsonObject.getString("content");
                        // The returned string is used as the enterprise id for type 1 and parsed
                        // as JSON for type 4.
                        String appKey = LatM.getInstance().dq(this, content);
                        if (jsonObject.getInt("type") == 1) {
                            showDirectJoinDialog(appKey);
                        } else {
                            // If the type-4 string is not JSON, the JSONException is caught below
                            // and the retry popup shows.
                            JSONObject json = new JSONObject(appKey);
                            if (json.has("appKey")) {
                                showJoinDialog(json.getString("appKey"));
                            } else {
                                showRetryPopup();
                            }
                        }
                    } else {
                        showRetryPopup();
                    }
                } else {
                    showRetryPopup();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showRetryPopup();
            }
        } else {
            // Normal mode sends the raw text to the server for classification instead of parsing
            // it locally.
            resolveQrCode(result);
        }
    }

    /**
     * Posts the code together with the stored user's uid, or an empty uid when no user info is
     * saved; the request is posted with this activity passed as its owner.
     */
    public final void resolveQrCode(String code) {
        QrCodeResolverApi api = new QrCodeResolverApi();
        UserInfoApi.UserInfo user = SpManager.getInstance().getUserInfo();
        api.setContent(code)
                .setUserUid(user == null ? "" : user.getUserUid());
        HttpEngine.postWithOwner(this, api, new SimpleHttpCallback<HttpData<QrCodeResolverApi.Result>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<QrCodeResolverApi.Result> result) {
                // A success with no data is treated as a parse error, and scanning resumes after
                // the delay.
                if (result.getData() == null) {
                    ToastUtil.showResource(R.string.qr_parse_error);
                    resumeSpotLater();
                    return;
                }
                try {
                    // Result codes: 1 friend, 2 group, 3 PC login, 100 plain text, 101 web page.
                    // Any other code is ignored here and only reaches the resume below.
                    int type = result.getData().getCode();
                    if (type == 1) {
                        handleFriendQr(result.getData());
                    } else if (type == 2) {
                        handleGroupQr(result.getData());
                    } else if (type == 100) {
                        handleTextResult(result.getData());
                    } else if (type == 101) {
                        handleWebResult(result.getData());
                    } else if (type == 3) {
                        handlePcLogin(result.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showResource(R.string.qr_parse_error);
                }
                // Handlers that open another screen call finish first, so isFinishing() skips the
                // resume for them. For example, code 1 finishes and posts no resume, while code 2
                // with a group status other than 1 leaves the screen open and resumes.
                if (!isFinishing()) {
                    resumeSpotLater();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Only a ResultException carries a business code. 41055 shows its own toast and
                // resumes scanning; 50005 opens the expired popup, whose buttons resume it instead
                // of the timer. Every other failure gets the generic parse-error toast and a
                // delayed resume.
                if (e instanceof ResultException) {
                    HttpData<?> httpData = ((ResultException) e).getHttpData();
                    if (httpData.getCode() == 41055) {
                        ToastUtil.showResource(R.string.business_code_41055);
                        resumeSpotLater();
                        return;
                    } else if (httpData.getCode() == 50005) {
                        showExpiredPopup();
                        return;
                    }
                }
                ToastUtil.showResource(R.string.qr_parse_error);
                resumeSpotLater();
            }
        });
    }

    /**
     * Parses the data string into FriendData and opens the contact detail screen by class name,
     * passing the friend's uid as userId. It then finishes the scanner.
     */
    public final void handleFriendQr(QrCodeResolverApi.Result data) {
        LogUtils.dTag("ScanActivity", "handleFriendQr: data=" + data.getData());
        QrCodeResolverApi.FriendData friendData = GsonUtils.getGson().fromJson(data.getData(), QrCodeResolverApi.FriendData.class);
        Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
        intent.putExtra("userId", friendData.getUserInfo().getUid());
        startActivity(intent);
        finish();
    }

    /**
     * Only a group with status 1 opens a screen: the chat if the user is already a member,
     * otherwise the profile. Any other status leaves the scanner open, and resolveQrCode then
     * resumes spotting.
     */
    public final void handleGroupQr(QrCodeResolverApi.Result data) {
        QrCodeResolverApi.GroupData groupData = GsonUtils.getGson().fromJson(data.getData(), QrCodeResolverApi.GroupData.class);
        if (groupData.getGroupInfo().getGroupStatus() == 1) {
            Intent intent;
            if (groupData.isOnGroup()) {
                intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatActivity");
                intent.putExtra("chatId", groupData.getGroupInfo().getGid());
                intent.putExtra("chatName", groupData.getGroupInfo().getgName());
                intent.putExtra("chatAvatar", groupData.getGroupInfo().getAvatar());
            } else {
                intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupProfileActivity");
                // The whole GroupData object travels as an intent extra, which this putExtra
                // overload only accepts for a Serializable or Parcelable type.
                intent.putExtra("groupInfo", groupData);
            }
            startActivity(intent);
            finish();
        } else {
            groupData.getGroupInfo().getGroupMemberCount();
        }
    }

    /**
     * Passes the raw data string to ScanTextActivity and finishes, so the isFinishing check skips
     * the resume.
     */
    public final void handleTextResult(QrCodeResolverApi.Result data) {
        ScanTextActivity.start(this, data.getData());
        finish();
    }

    /**
     * Opens the data string in WebViewActivity and finishes the scanner in the same way.
     */
    public final void handleWebResult(QrCodeResolverApi.Result data) {
        WebViewActivity.start(this, 1, data.getData());
        finish();
    }

    /**
     * The PC-login payload supplies a login key and login info, and ScanLoginActivity receives
     * both.
     */
    public final void handlePcLogin(QrCodeResolverApi.Result data) {
        QrCodeResolverApi.PcLoginData pcLoginData = GsonUtils.getGson().fromJson(data.getData(), QrCodeResolverApi.PcLoginData.class);
        ScanLoginActivity.start(this, pcLoginData.getLoginKey(), pcLoginData.getLoginInfo());
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Inflates the binding if it is still missing, so the camera calls below always have a view.
     * startCamera pairs with stopCamera in onStop, so returning from another screen restarts the
     * preview.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mBinding == null) {
            mBinding = ActivityScanBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
        }
        mBinding.zxing.startCamera();
        mBinding.zxing.showScanRect();
    }

    @Override
    public void onStop() {
        // Stops the preview whenever the screen is hidden; onStart starts it again.
        mBinding.zxing.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Passes destruction to the scanner view before the base class runs its own teardown.
        mBinding.zxing.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result only shows a toast, and scanning is not resumed.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showText(getString(R.string.No_qr_code_found));
            return;
        }
        handleScanText(result);
    }

    /**
     * Resumes scanning after a short pause, once the resolver's answer has left this screen open
     * with no popup of its own. In server mode every code opens a popup, whose buttons resume it.
     */
    public final void resumeSpotLater() {
        // The Handler binds to the looper of the thread that calls this method, and the delayed
        // task runs there.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Within the 2000 ms the activity may already be destroyed, for example after back
                // was pressed, and then nothing is touched.
                if (isDestroyed()) {
                    return;
                }
                if (mBinding != null && mBinding.zxing != null) {
                    mBinding.zxing.startSpotAndShowRect();
                }
            }
        }, 2000);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * The layout draws its own bar, llActionBar, sized by setViewHeight in init, so the base
     * action bar is turned off.
     */
    @Override
    public boolean isShowActionBar() {
        return false;
    }

    /**
     * Whichever of this method and onStart runs first inflates the binding; the null check keeps
     * it to a single inflation.
     */
    @Override
    public void beforeInitView() {
        super.beforeInitView();
        if (mBinding == null) {
            mBinding = ActivityScanBinding.inflate(getLayoutInflater());
            setContentView(mBinding.getRoot());
        }
    }

    @Override
    public void initView() {
        // Read before any code can arrive, because handleScanText branches on it.
        scanServer = getIntent().getBooleanExtra("scanServer", false);
        // Requests the camera permission, and on grant init runs again. A permanent denial toasts
        // and opens the permission settings screen, while a plain denial only toasts; in both
        // cases the scanner stays open.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        init();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtil.showText(getString(R.string.scan_camera_per_denied_forever));
                            XXPermissions.startPermissionActivity(ScanActivity.this, permissions);
                        } else {
                            ToastUtil.showText(getString(R.string.scan_camera_per_denied));
                        }
                    }
                });
        // init and spotting start at once, without waiting for the permission callback.
        init();
        mBinding.zxing.startSpotAndShowRect();
    }

    @Override
    public void onEvent() {
        // Binds the torch, album and close buttons through the base class's click helper.
        click(mBinding.flashlightLl, this::toggleFlashlight);
        click(mBinding.albumLl, this::openAlbum);
        click(mBinding.close, this::onCloseClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts spotting each time the screen returns, for example after the album picker or a
        // permission screen.
        mBinding.zxing.startSpotAndShowRect();
    }

    /**
     * Type-4 path: the appKey is both shown in the text and used as the id, with no entity, so
     * confirm races without a server list.
     */
    public final void showJoinDialog(String serverName) {
        showJoinServerPopup(getString(R.string.join_server_content_template, serverName), serverName, null, false);
    }

    /**
     * Type-5 path: the appId names the server, and its decoded list is what gets raced.
     */
    public final void showJoinDialogForEntity(String serverName, IMServerListEntity entity) {
        showJoinServerPopup(getString(R.string.join_server_content_template, serverName), serverName, entity, false);
    }

    /**
     * Type-1 path: the id goes to DirectManager instead of racing.
     */
    public final void showDirectJoinDialog(String enterpriseId) {
        showJoinServerPopup(getString(R.string.join_server_content_template, enterpriseId), enterpriseId, null, true);
    }

    /**
     * On confirm, an empty id only resumes spotting on the view. Otherwise a loading dialog shows and
     * BootInfo comes either from DirectManager or from racing over the entity's server list.
     * entity is null on the appKey path.
     */
    public final void showJoinServerPopup(String content, final String enterpriseId, final IMServerListEntity entity, final boolean isDirect) {
        // Spotting stops while the popup is open, so no further code is handled; cancel and the
        // racing error path restart it.
        mBinding.zxing.stopSpot();
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getResources().getString(R.string.join_server), content);
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(new CustomRightPrimaryPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                if (TextUtils.isEmpty(enterpriseId)) {
                    mBinding.zxing.startSpotAndShowRect();
                } else {
                    // Reports and logs the VPN and proxy state before the boot fetch and logs it
                    // again after, so network conditions are recorded on both sides of the fetch.
                    LoganExtInfoUtil.reportWithDirectConnect(enterpriseId, isDirect);
                    Logger.logMessageInfo("ScanActivity---开始-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                    // Both callbacks hide this loading dialog first, before any check on the
                    // result.
                    showLoadingDialog("");
                    if (isDirect) {
                        DirectManager.getInstance().getBootInfo(getApplicationContext(), enterpriseId, new DirectCallback() {
                            @Override
                            public void onSuccess(BootInfo info) {
                                hideDialog();
                                // The logging enterprise id is stored even when the boot info is
                                // then rejected below.
                                SpManager.getInstance().setLoganEnterpriseId(enterpriseId);
                                LoganHelper.getInstance().getConfig().setEnterpriseId(enterpriseId);
                                RecordHelper.getInstance().getConfig().setChannelEnabled(enterpriseId, true);
                                Logger.logMessageInfo("ScanActivity---结束getBootInfo()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                                // applyBootInfo dereferences getConfigInfo() and hands
                                // getTcpAddress() to the connection manager, so both are checked
                                // first. Unlike the racing branch, these two rejections return
                                // without resuming spotting.
                                if (info.getConfigInfo() == null) {
                                    ToastUtil.showResource(R.string.boot_get_config_error);
                                    Logger.logMessageInfo("ScanActivity----------getConfig()--- info.getConfigInfo() = null");
                                    return;
                                }
                                if (TextUtils.isEmpty(info.getTcpAddress())) {
                                    ToastUtil.showResource(R.string.boot_im_connect_error);
                                    Logger.logMessageInfo("ScanActivity----------getConfig()--- info.getTcpAddress() = null");
                                    return;
                                }
                                applyBootInfo(enterpriseId, true, info);
                            }
                        });
                    } else {
                        EnterpriseManagerEX.getInstance().startRacingWithServerList(getApplicationContext(), enterpriseId, entity, true, new RacingCallback() {
                            @Override
                            public void onResult(BootInfo info, List<BootErrorInfo> infoList, String domainName, ErrorCodeBuilder.ErrorCodeInfo errorInfo) {
                                hideDialog();
                                SpManager.getInstance().setLoganEnterpriseId(enterpriseId);
                                LoganHelper.getInstance().getConfig().setEnterpriseId(enterpriseId);
                                // Racing sets the record channel flag to false, where the direct
                                // branch sets it to true.
                                RecordHelper.getInstance().getConfig().setChannelEnabled(enterpriseId, false);
                                Logger.logMessageInfo("ScanActivity---结束racing()-------isVPNConnected()--- " + NetworkUtils.isVpnConnected() + "------------isUsingProxy()---" + NetworkUtils.isUsingProxy());
                                // A non-null errorInfo means racing failed; its short description
                                // for the domain is toasted and scanning resumes. Otherwise info
                                // goes to applyBootInfo without the config and TCP checks of the
                                // direct branch.
                                if (errorInfo != null) {
                                    ToastUtil.showText(errorInfo.getSimpleDescription(domainName));
                                    Logger.error("ScanActivity----------racing()--- " + errorInfo.getFullCode());
                                    mBinding.zxing.startSpotAndShowRect();
                                    return;
                                }
                                applyBootInfo(enterpriseId, false, info);
                            }
                        });
                    }
                }
            }
        });
        popup.setOnCancelClickListener(this::resumeScanOnJoinCancel);
    }

    /**
     * Saves the id, connection mode and boot info, then rebuilds HttpEngine on the config URL;
     * release runs before init so the old base URL is dropped. The IM connection gets the new TCP
     * address and list, and login opens with the scanner finished. getConfigInfo() must be
     * non-null, since its values are read three times.
     */
    public final void applyBootInfo(String enterpriseId, boolean isDirect, BootInfo info) {
        SpManager.getInstance().setEnterpriseId(enterpriseId);
        SpManager.getInstance().setDirectConnect(isDirect);
        SpManager.getInstance().saveBootInfo(info);
        HttpEngine.release();
        HttpEngine.init(this, info.getConfigInfo().getUrl());
        EnterpriseManagerEX.getInstance().start(info.getConfigInfo().getUrl());
        SpManager.getInstance().setSendIntervalLimit(info.getConfigInfo().getGroupMessageInterval());
        LoganExtInfoUtil.reportInfo();
        // In server mode an open UrlSettingActivity is found by simple class name and finished, so
        // it is not left beneath login; the loop stops at the first match.
        if (scanServer) {
            for (Activity activity : ActivityUtils.getActivityList()) {
                try {
                    if ("UrlSettingActivity".equals(activity.getClass().getSimpleName())) {
                        activity.finish();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The IM client's debug flag follows the connection mode: true only for direct joins.
        OIM.getInstance().setDebugEnabled(isDirect);
        OIM.getInstance().getConnectionManager().updateServers(info.getTcpAddress(), info.getTcpList());
        startActivity(IntentUtil.createIntent("com.obsarex.login.activity.LoginActivity"));
        finish();
    }

    /**
     * Shown for business code 50005, using the top activity as the popup's context. Both buttons
     * resume spotting on the view.
     */
    public final void showExpiredPopup() {
        // The popup is built with the top activity as its context but shown through an XPopup
        // builder tied to this activity.
        mBinding.zxing.stopSpot();
        CustomRightPrimaryPopup clearCachePop = new CustomRightPrimaryPopup(ActivityUtils.getTopActivity(),
                getString(R.string.cancel),
                getString(R.string.ps_know),
                getString(R.string.qr_invalid_title),
                getString(R.string.scan_group_qr_code_expired));
        new XPopup.Builder(this).asCustom(clearCachePop).show();
        clearCachePop.setOnConfirmClickListener(this::resumeScanOnExpiredConfirm);
        clearCachePop.setOnCancelClickListener(this::resumeScanOnExpiredCancel);
    }

    /**
     * Cancel on the join popup; the four methods below do the same for the expired and retry
     * popups' buttons.
     */
    public final void resumeScanOnJoinCancel() {
        mBinding.zxing.startSpotAndShowRect();
    }

    public final void resumeScanOnExpiredConfirm() {
        mBinding.zxing.startSpotAndShowRect();
    }

    public final void resumeScanOnExpiredCancel() {
        mBinding.zxing.startSpotAndShowRect();
    }

    public final void resumeScanOnRetry() {
        mBinding.zxing.startSpotAndShowRect();
    }

    public final void resumeScanOnRetryCancel() {
        mBinding.zxing.startSpotAndShowRect();
    }

    /**
     * Shown for any unusable server-mode payload. Both buttons only resume spotting on the view.
     */
    public final void showRetryPopup() {
        // Stops spotting so that the same bad code in view is not handled again while the popup is
        // visible.
        mBinding.zxing.stopSpot();
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(this, getResources().getString(R.string.scan_qr_retry),
                getResources().getString(R.string.join_server), getResources().getString(R.string.qr_invalid_tip));
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(popup).show();
        popup.setOnConfirmClickListener(this::resumeScanOnRetry);
        popup.setOnCancelClickListener(this::resumeScanOnRetryCancel);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * A dialog listener whose confirm serialises items to JSON and opens UrlCheckActivity from
     * hostActivity, so both fields must be set before it is used; cancel does nothing.
     */
    static class UrlCheckListener implements ShowDialog.OnListener {
        public ScanActivity hostActivity;
        public List items;

        @Override
        public void onConfirm() {
            Intent intent = IntentUtil.createIntent("com.obsarex.login.activity.UrlCheckActivity");
            // Uses a new Gson instead of the shared GsonUtils one. items is a raw List, so each
            // element is written by its runtime type.
            intent.putExtra("info", new Gson().toJson(items));
            hostActivity.startActivity(intent);
        }

        @Override
        public void cancel() {
        }
    }
}
