/*
 * Shows a QR code for a group (type 1) or a user (type 2, the default) and lets the user save or
 * share it. initView reads the intent extras, fills in texts and avatar, then requestQrCode posts
 * a CreateQrCodeApi request; the returned content string is encoded into a bitmap on a background
 * pool and set on the image view from the UI thread. qrBitmap is shared between that worker and
 * onDestroy, which recycles it. Download and share both render the qrCodeBg view to a bitmap once
 * storage permission is granted and save it to the gallery as JPEG; share then hands the file path
 * to a contact picker started by class name.
 */
package com.obsarex.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.obsarex.base.R;
import com.obsarex.base.databinding.ActivityQrCodeBinding;
import com.obsarex.base.http.api.CreateQrCodeApi;
import com.obsarex.base.utils.DimenUtils;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.owen.im.manager.ThreadManager;
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.obsarex.mediapick.ImageSaveUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * 群聊、个人二维码展示界面
 */
public class QrCodeActivity extends BaseActivity<ActivityQrCodeBinding> {
    /**
     * 1 means group and 2 means user; requestQrCode maps these the other way round to the API
     * type.
     */
    public int mode;
    public String chatId;
    public String groupName;
    public String avatar;
    public String account;
    public Bitmap qrBitmap;

    /**
     * 群二维码进入
     *
     * @param context  context
     * @param groupId  群id
     * @param name     群名称
     * @param headPath 头像地址
     */
    public static void startGroupQrCode(Context context, String groupId, String name, String headPath) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("chatId", groupId);
        intent.putExtra("name", name);
        intent.putExtra("avatar", headPath);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    /**
     * 个人二维码进入
     *
     * @param context  context
     * @param userUid  uid
     * @param name     用户名称
     * @param headPath 头像地址
     * @param account  账号
     */
    public static void startUserQrCode(Context context, String userUid, String name, String headPath, String account) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("chatId", userUid);
        intent.putExtra("name", name);
        intent.putExtra("avatar", headPath);
        intent.putExtra("account", account);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // With no extra the screen behaves as a user QR code.
        mode = getIntent().getIntExtra("type", 2);
        chatId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
        account = getIntent().getStringExtra("account");
        String title = getString(R.string.mine_qr_code_title);
        String scanTip = getString(R.string.scan_my_qr_code_tip);
        // Set before the mode check; for groups no account extra is passed, and the view is hidden
        // just below anyway.
        mBinding.qrTips.setText(getString(R.string.account_template, account));

        if (mode == 1) {
            title = getString(R.string.group_info_qr_code);
            // 群二维码不需要展示账号
            mBinding.qrTips.setVisibility(View.GONE);
            // The group scan tip stays empty until a successful response fills it in with the
            // expiry.
            scanTip = "";
        }
        setTitle(title);
        mBinding.qrScanTipTv.setText(scanTip);
        // Name and avatar are applied only when non-empty, otherwise whatever the layout shows
        // remains.
        if (!TextUtils.isEmpty(groupName)) {
            mBinding.qrGroupName.setText(groupName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.getInstance().loadUrl(avatar).setPlaceholderRes(R.drawable.default_avatar).setCircle(true).into(mBinding.groupAvatar);
        }
        requestQrCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory, and nulling it stops a second recycle on the
        // same object.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClicked);
        click(mBinding.qrDownload, this::onDownloadClicked);
        click(mBinding.qrShare, this::onShareClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onDownloadClicked(View view) {
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                super.onGranted(permissions);
                // Captures the whole qrCodeBg view, so the saved image carries avatar and name
                // along with the code; a null capture aborts silently.
                Bitmap bitmap = ImageSaveUtil.getViewBitmap(mBinding.qrCodeBg);
                if (bitmap == null) {
                    return;
                }
                Uri mediaUri = ImageSaveUtil.saveBitmapToGallery(QrCodeActivity.this, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
                if (mediaUri == null) {
                    return;
                }
                ToastUtil.show(R.string.group_qr_save_success);
            }
        });
    }

    private void onShareClicked(View view) {
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                super.onGranted(permissions);
                Bitmap bitmap = ImageSaveUtil.getViewBitmap(mBinding.qrCodeBg);
                if (bitmap == null) {
                    return;
                }
                // 将二维码图片保存在本地
                Uri mediaUri = ImageSaveUtil.saveBitmapToGallery(QrCodeActivity.this, bitmap, Bitmap.CompressFormat.JPEG, 100, true);
                if (mediaUri == null) {
                    return;
                }
                // The picker receives a path string rather than the Uri, so the saved media Uri is
                // turned into a File; a null or empty result at any step ends sharing without a
                // message.
                File mImageFile = UriUtils.uri2File(mediaUri);
                if (null == mImageFile) {
                    return;
                }
                String qrPath = mImageFile.getAbsolutePath();
                if (TextUtils.isEmpty(qrPath)) {
                    return;
                }

                // Passes action 277 and the saved file's absolute path as extras.
                Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.ContactsSelectActivity");
                intent.putExtra("action", 277);
                intent.putExtra("qrPath", qrPath);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取二维码内容
     */
    public final void requestQrCode() {
        CreateQrCodeApi codeApi = new CreateQrCodeApi();
        // Group mode (1) requests API type 2, and every other mode requests type 1.
        codeApi.setUserUid(SpManager.getInstance().getLoginInfo().getUserUID())
                .setType(mode == 1 ? 2 : 1);
        // Only groups send content, a JSON object such as {"groupId": chatId}; if building it
        // throws, the request still goes out without content.
        if (mode == 1) {
            JSONObject groupJson = new JSONObject();
            try {
                groupJson.put("groupId", chatId);
                codeApi.setContent(groupJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The loading dialog is hidden first in both onFail and onSucceed.
        showLoadingDialog("");
        HttpEngine.postWithOwner(this, codeApi, new SimpleHttpCallback<HttpData<CreateQrCodeApi.Response>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                QrCodeActivity.this.hideDialog();
                ToastUtil.show(R.string.create_qr_code_error);
            }

            @Override
            public void onSucceed(HttpData<CreateQrCodeApi.Response> response) {
                QrCodeActivity.this.hideDialog();
                // Missing data or empty content is treated like a failed request, and no code is
                // drawn.
                if (response.getData() == null || TextUtils.isEmpty(response.getData().getContent())) {
                    ToastUtil.show(R.string.create_qr_code_error);
                    return;
                }
                if (mode == 1) {
                    long expireTimeStamp = response.getData().getExpireTime();
                    // The expiry timestamp, in milliseconds, is formatted twice, with the patterns
                    // "M" and "d", to fill the two placeholders of the group tip.
                    mBinding.qrScanTipTv.setText(getString(R.string.scan_group_qr_code_tip, TimeUtils.millis2String(expireTimeStamp, "M"), TimeUtils.millis2String(expireTimeStamp, "d")));
                }
                // Computed on the callback's thread before the worker starts; at a density of 3,
                // 230 dp comes to about 690 px square.
                int qrCodeSize = DimenUtils.dp2px(230.0F);
                ThreadManager.getCommonThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Encoding runs off the UI thread; the result goes into the field first,
                        // and the posted UI runnable then reads that field to show it.
                        qrBitmap = QRCodeEncoder.syncEncodeQRCode(response.getData().getContent(), qrCodeSize);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.qrCode.setImageBitmap(qrBitmap);
                            }
                        });
                    }
                });
            }
        });
    }
}
