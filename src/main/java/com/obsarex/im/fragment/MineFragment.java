/*
 * Shows the signed-in user's nickname, account and avatar and wires each entry row to the screen
 * it opens. onViewCreated sets the click handlers, subscribes to the LiveDataBus keys
 * "updateUserInfo" and "showTeam" for the life of the view, and then fills the profile and the
 * team row once; onResume fills the profile again. The profile values are read from SpManager,
 * taking the stored user info before the login model, and kept in fields so the QR code entry
 * passes what refreshUserInfo last loaded. The team row's visibility follows
 * SpManager.isShowTeam().
 */
package com.obsarex.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.obsarex.im.BuildConfig;
import cn.obsarex.im.R;

import com.obsarex.base.activity.QrCodeActivity;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.im.mine.activity.CollectListActivity;
import com.obsarex.im.mine.activity.PrivacySettingActivity;
import com.obsarex.im.mine.activity.SecurityActivity;
import com.obsarex.im.mine.activity.SignInActivity;
import com.obsarex.im.mine.activity.SystemSettingActivity;
import com.obsarex.im.mine.activity.TestSendMsgActivity;
import com.obsarex.im.mine.activity.TranslateDefaultSettingActivity;
import com.obsarex.im.team.TeamHomeActivity;
import com.obsarex.jimsdk.http.model.LoginModel;
import com.obsarex.jimsdk.imageloader.ImageLoader;

/**
 * The "mine" tab: the user's avatar, nickname and account, and the entries to my QR code, teams
 * (when the server's "showTeam" setting allows), daily sign-in, collections, default translation, privacy,
 * security, system settings and (debug builds) the bulk test send.
 */
public class MineFragment extends Fragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Null until onViewCreated runs; refreshTeamEntry is public and checks for null, so calling it
     * before the view exists does nothing.
     */
    public View teamEntry;
    /** The user's nickname, account and avatar as last shown (my QR code shows them too). */
    private String nickname = "", account = "", avatar = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nickname, avatar and account come from the cached fields, so they match what
        // refreshUserInfo last loaded, while the uid is read from SpManager at click time.
        view.findViewById(R.id.mine_qr_code_tv).setOnClickListener(v -> QrCodeActivity.startUserQrCode(requireContext(), userUid(), nickname, avatar, account));
        teamEntry = view.findViewById(R.id.mine_team_tv);
        teamEntry.setOnClickListener(v -> TeamHomeActivity.start(requireContext()));
        view.findViewById(R.id.mine_sign_in_tv).setOnClickListener(v -> SignInActivity.start(requireContext()));
        view.findViewById(R.id.mine_collect_tv).setOnClickListener(v -> CollectListActivity.start(requireContext()));
        view.findViewById(R.id.mine_translate_tv).setOnClickListener(v -> TranslateDefaultSettingActivity.start(requireContext()));
        view.findViewById(R.id.mine_privacy_tv).setOnClickListener(v -> PrivacySettingActivity.start(requireContext()));
        view.findViewById(R.id.mine_security_tv).setOnClickListener(v -> SecurityActivity.start(requireContext(), userUid()));
        // Token and uid are read when tapped; with no stored login the empty string is passed
        // instead of null.
        view.findViewById(R.id.mine_system_tv).setOnClickListener(v -> {
            LoginModel loginModel = SpManager.getInstance().getLoginInfo();
            SystemSettingActivity.start(requireContext(), loginModel != null ? loginModel.getToken() : "", userUid());
        });
        View testSend = view.findViewById(R.id.mine_test_send_tv);
        // BuildConfig.IS_DEBUG decides only the visibility; the listener is set in every build, so
        // the row opens nothing only because it is gone.
        testSend.setVisibility(BuildConfig.IS_DEBUG ? View.VISIBLE : View.GONE);
        testSend.setOnClickListener(v -> TestSendMsgActivity.start(requireContext()));

        // Observed with the view lifecycle owner, so both observers end with the view and are
        // added again for a new view; each event's payload is ignored and the state is read again
        // from SpManager.
        LiveDataBus.getInstance().with("updateUserInfo").observe(getViewLifecycleOwner(), o -> refreshUserInfo());
        LiveDataBus.getInstance().with("showTeam").observe(getViewLifecycleOwner(), o -> refreshTeamEntry());
        // Filled here once, without waiting for an event on either key.
        refreshUserInfo();
        refreshTeamEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so values SpManager holds after the user returns from another
        // screen are shown.
        refreshUserInfo();
    }

    /**
     * Empty string, not null, when no login is stored.
     */
    private static String userUid() {
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        return loginModel != null ? loginModel.getUserUID() : "";
    }

    public void refreshTeamEntry() {
        if (teamEntry != null) {
            teamEntry.setVisibility(SpManager.getInstance().isShowTeam() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns without effect while the fragment has no view, since the text and image views are
     * looked up in it.
     */
    public void refreshUserInfo() {
        View view = getView();
        if (view == null) {
            return;
        }
        LoginModel loginModel = SpManager.getInstance().getLoginInfo();
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        // Each value takes the whole user info when it exists, else the login model, else empty; a
        // user info whose nickname is null gives null here and is not filled from the login model,
        // e.g. user info null and login nickname "n1" gives "n1".
        nickname = userInfo != null ? userInfo.getNickname() : loginModel != null ? loginModel.getNickname() : "";
        account = userInfo != null ? userInfo.getUserName() : loginModel != null ? loginModel.getUserName() : "";
        avatar = userInfo != null ? userInfo.getAvatar() : loginModel != null ? loginModel.getAvatar() : "";
        ((TextView) view.findViewById(R.id.mine_nickname_tv)).setText(nickname);
        ((TextView) view.findViewById(R.id.mine_account_tv)).setText(account);
        // The default avatar drawable is set as the placeholder for the image load.
        ImageLoader.getInstance().loadUrl(avatar).setPlaceholderRes(R.drawable.default_avatar)
                .into((ImageView) view.findViewById(R.id.mine_avatar_iv));
    }
}
