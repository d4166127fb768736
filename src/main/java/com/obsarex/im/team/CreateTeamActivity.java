/*
 * Runs the screen for creating a team from a name, an invite code and a default-team switch.
 * initView attaches text watchers so the save button is enabled only while both fields are
 * non-empty. onEvent wires back, random-code and save clicks; the random button fetches a
 * server-generated code into the code field. Save checks the code length and posts the create
 * request. On success the activity returns RESULT_OK to the launcher; one specific failure code
 * shows an inline tip under the code field instead of the generic error handling.
 */
package com.obsarex.im.team;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import cn.obsarex.im.R;
import cn.obsarex.im.databinding.ActivityCreateTeamBinding;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.api.TeamCreateApi;
import com.obsarex.base.http.api.TeamInviteCodeRandomApi;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.http.exception.ResultException;
import com.obsarex.base.utils.UiModeUtil;

public class CreateTeamActivity extends BaseActivity<ActivityCreateTeamBinding> {

    /**
     * Starts through the caller's launcher so the caller receives the RESULT_OK that is set after
     * a successful create.
     */
    public static void start(Context context, ActivityResultLauncher<Intent> resultLauncher) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        resultLauncher.launch(intent);
    }

    @Override
    public boolean isShowActionBar() {
        return false;   // the layout has its own title bar
    }

    @Override
    public void initView() {
        mBinding.createTeamNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
        // Any edit of the code, whether typed or filled in by requestInviteCode, hides the server
        // tip and rechecks the save button.
        mBinding.createTeamCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
                showCodeTips(false);
            }
        });
    }

    @Override
    public void onEvent() {
        click(mBinding.ivLeftBack, this::onBackClick);
        click(mBinding.createTeamRandomTv, this::onRandomCodeClick);
        click(mBinding.btSave, this::onSaveClick);
    }

    /**
     * Shows a loading dialog and asks the server for a random invite code; the dialog is hidden on
     * both success and failure. A non-empty result is written into the code field, which fires its
     * watcher, so the save button state and tip visibility update with no extra call. An empty
     * result leaves the field unchanged.
     */
    public final void requestInviteCode() {
        showLoadingDialog("");
        HttpEngine.postWithOwner(this,
                new TeamInviteCodeRandomApi(),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        CreateTeamActivity.this.hideDialog();
                        if (!TextUtils.isEmpty(result.getData())) {
                            mBinding.createTeamCodeEdt.setText(result.getData());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        CreateTeamActivity.this.hideDialog();
                        super.onFail(e);
                    }
                });
    }

    private void updateSaveButtonState() {
        // TextUtils.isEmpty treats both null and zero-length text as empty, so the button is
        // disabled until both fields hold at least one character.
        boolean enabled = !TextUtils.isEmpty(mBinding.createTeamNameEdt.getText()) && !TextUtils.isEmpty(mBinding.createTeamCodeEdt.getText());
        mBinding.btSave.setEnabled(enabled);
    }

    private void onSaveClick(View view) {
        String code = mBinding.createTeamCodeEdt.getText().toString();
        // A code shorter than four characters is rejected with a toast before any request: for
        // example "abc" is refused while "abcd" is sent.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            ToastUtil.showToast(R.string.team_create_code_length);
            return;
        }
        createTeam(mBinding.createTeamNameEdt.getText().toString(), code);
    }

    private void onRandomCodeClick(View view) {
        requestInviteCode();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Controls the tip under the code field; the create failure path turns it on and every edit of
     * the code field turns it off.
     */
    public final void showCodeTips(boolean show) {
        if (show) {
            mBinding.createTeamCodeTipsTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.createTeamCodeTipsTv.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the name, code and the switch state as 1 when checked or 0 when not, with a loading
     * dialog around the request.
     */
    public final void createTeam(String teamName, String inviteCode) {
        showLoadingDialog("");
        HttpEngine.postWithOwner(this,
                new TeamCreateApi()
                        .setIsDefaultTeam(mBinding.createTeamTopSwitch.isChecked() ? 1 : 0)
                        .setTeamName(teamName)
                        .setInviteCode(inviteCode),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        CreateTeamActivity.this.hideDialog();
                        if (e instanceof ResultException) {
                            ResultException resultException = (ResultException) e;
                            // For result code 42016 the tip under the code field is shown and the
                            // method returns early, so the default failure handling in
                            // super.onFail is skipped.
                            if (resultException.getHttpData().getCode() == 42016) {
                                showCodeTips(true);
                                return;
                            }
                        }
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        CreateTeamActivity.this.hideDialog();
                        Intent in = new Intent();
                        // An empty intent with RESULT_OK tells the launcher a team was created
                        // before this screen closes.
                        CreateTeamActivity.this.setResult(RESULT_OK, in);
                        CreateTeamActivity.this.finish();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is chosen on every resume, so a switch between light and dark mode while
        // the screen was paused takes effect when it returns.
        if (!UiModeUtil.isDarkMode(this)) {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team);
        } else {
            mBinding.getRoot().setBackgroundResource(R.mipmap.bg_team_dark);
        }
    }


}
