/*
 * Shows one team's details, with name, invite counts, invite code, and an invite link with its QR
 * code, for the team id passed in the intent. initView reads the id and calls loadTeamInfo, which
 * fills the views and starts QR generation: the link and bitmap are built on a pool thread and
 * handed back to the UI thread. The user can rename the team through ChangeTeamNamePopup, make it
 * the default team, copy the code or link, save the QR image to the gallery, or open the member
 * list. A successful update sets teamTopped, which makes finish return RESULT_OK to whatever
 * launched this screen.
 */
package com.obsarex.im.team;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivityTeamDetailBinding;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.TeamInfoApi;
import com.obsarex.base.http.api.TeamUpdateApi;
import com.obsarex.base.http.model.TeamInfoModel;
import com.obsarex.base.utils.ClipboardUtils;
import com.obsarex.base.utils.DimenUtils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.pop.ChangeTeamNamePopup;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.owen.im.manager.ThreadManager;
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.obsarex.mediapick.ImageSaveUtil;
import com.obsarex.base.utils.UiModeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class TeamDetailActivity extends BaseActivity<ActivityTeamDetailBinding> {

    public String teamId;
    public boolean rtl;
    /**
     * Set after a successful rename or set-top request; finish reads it to decide whether to
     * report RESULT_OK.
     */
    public boolean teamTopped = false;

    public static void start(Context context, String teamId, ActivityResultLauncher<Intent> resultLauncher) {
        Intent intent = new Intent(context, TeamDetailActivity.class);
        // The extra key "teamId" must match the key read back in initView.
        intent.putExtra("teamId", teamId);
        resultLauncher.launch(intent);
    }

    @Override
    public boolean isShowActionBar() {
        return false;   // the layout has its own title bar
    }

    @Override
    public void initView() {
        teamId = getIntent().getStringExtra("teamId");
        // The set-top label uses a mirrored background when the layout runs right to left.
        rtl = XPopupUtils.isLayoutRtl(this);
        if (rtl) {
            mBinding.teamDetailsSetTopTv.setBackgroundResource(R.drawable.bg_team_details_top_rtl);
        } else {
            mBinding.teamDetailsSetTopTv.setBackgroundResource(R.drawable.bg_team_details_top);
        }
        loadTeamInfo();
    }

    /**
     * Also called again after a rename and after the member list returns RESULT_OK, so the shown
     * data refreshes. If the response carries no data, the views keep their previous contents and
     * no QR code is built.
     */
    public final void loadTeamInfo() {
        showLoadingDialog("");
        HttpEngine.postWithOwner(this,
                new TeamInfoApi().setTeamId(teamId),
                new SimpleHttpCallback<HttpData<TeamInfoModel>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        TeamDetailActivity.this.hideDialog();
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<TeamInfoModel> result) {
                        TeamDetailActivity.this.hideDialog();
                        if (result.getData() != null) {
                            TeamInfoModel team = result.getData();
                            mBinding.teamDetailsNameTv.setText(team.getTeamName());
                            mBinding.teamDetailsTotalTv.setText(String.valueOf(team.getTotalInviteNum()));
                            mBinding.teamDetailsYesterdayTv.setText(String.valueOf(team.getYesterdayInviteNum()));
                            mBinding.teamDetailsTodayTv.setText(String.valueOf(team.getTodayInviteNum()));
                            mBinding.teamDetailsMonthTv.setText(String.valueOf(team.getMouthInviteCount()));
                            mBinding.teamDetailsInviteCodeTv.setText(team.getInviteCode());
                            refreshQrCode(result.getData());
                        }
                    }
                });
    }

    /**
     * Reads the enterprise id and login info here, then hands the encoding work to the common
     * thread pool. The last four characters of the id are replaced by asterisks, so "abcdefgh"
     * becomes "abcd****"; the id is expected to have at least four characters.
     */
    public final void refreshQrCode(TeamInfoModel result) {
        String domain = SpManager.getInstance().getEnterpriseId();
        String hideDomain = domain.substring(0, domain.length() - 4) + "****";
        LoginModel userInfo = SpManager.getInstance().getLoginInfo();
        ThreadManager.getCommonThreadPool().execute(() -> generateQrCode(result, hideDomain, userInfo));
    }

    /**
     * Runs on a pool thread. The size is 200 dp converted to pixels, and an empty register page
     * gives a link that starts directly with "?code=". With page "P", code "AB12", server
     * "abcd****" and nickname "nick", the text is "P?code=AB12&server=abcd****&userName=nick". The
     * view updates are posted back with runOnUiThread because views may only be touched on the UI
     * thread.
     */
    public final void generateQrCode(TeamInfoModel result, String hideDomain, LoginModel userInfo) {
        int qrSize = DimenUtils.dp2px(200);
        String inviteCode = result.getInviteCode();
        String str = TextUtils.isEmpty(result.getRegisterHtml()) ? "" : result.getRegisterHtml();
        String text = String.format("%s?code=%s&server=%s&userName=%s", str, inviteCode, hideDomain, userInfo.getNickname());
        Bitmap qr = QRCodeEncoder.syncEncodeQRCode(text, qrSize);
        runOnUiThread(() -> showInviteQr(text, qr));
    }

    public final void showInviteQr(String text, Bitmap qr) {
        // The tag stores the full link for the copy button, which reads the tag rather than the
        // visible text.
        mBinding.teamDetailsDownloadLinksTv.setTag(text);
        mBinding.teamDetailsDownloadLinksTv.setText(text);
        mBinding.teamDetailsQrcodeIv.setImageBitmap(qr);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UiModeUtil.isDarkMode(this)) {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team);
        } else {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team_dark);
        }
    }

    @Override
    public void onEvent() {
        click(mBinding.ivLeftBack, this::onBackClick);
        click(mBinding.teamDetailsEditNameIv, this::onEditNameClick);
        click(mBinding.teamDetailsSetTopTv, this::onSetTopClick);
        click(mBinding.peopleLayout, this::onPeopleClick);
        mBinding.teamDetailsQrcodeIv.setOnLongClickListener(this::onQrLongClick);
        click(mBinding.teamDetailsInviteCodeCopyIv, this::onCopyInviteCodeClick);
        click(mBinding.teamDetailsDownloadLinksCopyIv, this::onCopyLinkClick);
    }

    private void onPeopleClick(View v) {
        TeamMemberListActivity.start(this, teamId, resultLauncher);
    }

    public final boolean onQrLongClick(View v) {
        showQrOptions();
        // Returning true consumes the long press, so it does not also count as a normal click.
        return true;
    }

    private void showQrOptions() {
        String[] items = new String[]{getString(R.string.group_qr_download)};
        new XPopup.Builder(this)
                .autoDismiss(true)
                .asBottomList("", items, null, -1, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The list has a single entry, so position 0 is the only choice that
                        // saves.
                        if (position == 0) {
                            saveQrImage();
                        }
                    }
                }, R.layout.pop_bottom_list, R.layout.pop_bottom_list_item)
                .show();
    }

    private void saveQrImage() {
        PermissionsUtils.requestStoragePermission(new PermissionsUtils.PermissionsCallback() {
            @Override
            public void onGranted(@NonNull List<String> grantedList) {
                super.onGranted(grantedList);
                // After storage permission is granted, the image is taken from what the QR view
                // currently draws and saved as JPEG at quality 100. The success toast appears only
                // when the save call returns a non-null result.
                Bitmap bitmap = ImageSaveUtil.getViewBitmap(mBinding.teamDetailsQrcodeIv);
                if (bitmap != null) {
                    if (ImageSaveUtil.saveBitmapToGallery(TeamDetailActivity.this, bitmap, Bitmap.CompressFormat.JPEG, 100, true) != null) {
                        ToastUtil.showToast(R.string.group_qr_save_success);
                    }
                }
            }
        });
    }

    private void onCopyInviteCodeClick(View v) {
        // Copies whatever text the code view currently shows and always shows the success toast.
        ClipboardUtils.copyText(this, mBinding.teamDetailsInviteCodeTv.getText().toString());
        ToastUtil.showToast(R.string.copy_success);
    }

    private void onCopyLinkClick(View v) {
        // The tag is only set once the QR code has been generated
        Object tag = mBinding.teamDetailsDownloadLinksTv.getTag();
        String content = tag == null ? "" : tag.toString();
        if (!TextUtils.isEmpty(content)) {
            ClipboardUtils.copyText(this, content);
            ToastUtil.showToast(R.string.copy_success);
        }
    }

    private void onEditNameClick(View v) {
        // The name shown on screen becomes the popup's starting text, so the popup opens with what
        // the user can see.
        String teamName = mBinding.teamDetailsNameTv.getText().toString();
        showEditNameDialog(teamId, teamName);
    }

    public final void showEditNameDialog(String teamId, String teamName) {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new ChangeTeamNamePopup(this, teamName)
                        .setOnConfirmClickListener(newName -> {
                            updateTeamName(teamId, newName);
                        }))
                .show();
    }

    public final void updateTeamName(String teamId, String newName) {
        updateTeam(teamId, newName);
    }

    /**
     * Sends only the id and the new name. On success it shows a toast, marks teamTopped so the
     * caller later receives RESULT_OK, and reloads the team info so the new name appears.
     */
    public final void updateTeam(String teamId, String newName) {
        showLoadingDialog("");
        HttpEngine.postWithOwner(this,
                new TeamUpdateApi()
                        .setTeamId(teamId)
                        .setTeamName(newName),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        TeamDetailActivity.this.hideDialog();
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        TeamDetailActivity.this.hideDialog();
                        ToastUtil.showResource(R.string.business_code_10000);
                        teamTopped = true;
                        loadTeamInfo();
                    }
                });
    }

    private void onSetTopClick(View v) {
        setTeamTop();
    }

    /**
     * Marks this team as the default by sending isDefaultTeam "1". On success only the flag and a
     * toast change; the team info is not reloaded.
     */
    public final void setTeamTop() {
        showLoadingDialog("");
        HttpEngine.postWithOwner(this,
                new TeamUpdateApi()
                        .setTeamId(teamId)
                        .setIsDefaultTeam("1"),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        TeamDetailActivity.this.hideDialog();
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        TeamDetailActivity.this.hideDialog();
                        teamTopped = true;
                        ToastUtil.showToast(R.string.team_set_top_success);
                    }
                });
    }

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; it serves the member list screen opened from
     * onPeopleClick.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);

    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Any other result code leaves the shown data as it is.
            loadTeamInfo();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        // Setting the result inside finish covers the title-bar back button and any other path
        // that calls finish, so the caller learns about a successful update however the screen
        // closes.
        if (teamTopped) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

}
