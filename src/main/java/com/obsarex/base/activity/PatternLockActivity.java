/*
 * Runs a gesture-pattern screen that either records a new pattern (type 100, also the default) by
 * asking for it twice, or checks a drawn pattern against the one stored for the logged-in user
 * (any other type). Each finished draw goes from the locker view's onComplete to handleSetPattern
 * or handleVerifyPattern, chosen by pageType. Both share the in-memory pattern list, which holds
 * the stored pattern while verifying and the first draw while setting. Once four or more failures
 * are recorded, a password popup takes over; its success gives the same per-type outcome, and its
 * failure clears stored data and logs out.
 */
package com.obsarex.base.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.obsarex.base.R;
import com.obsarex.base.databinding.ActivityPatternLockBinding;
import com.obsarex.base.utils.PatternCipherUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.PatternPwdPopup;
import com.obsarex.base.view.custom.lockview.OnPatternChangeListener;
import com.obsarex.base.view.custom.lockview.PatternLockerView;
import com.obsarex.jimsdk.imageloader.ImageLoader;
import com.obsarex.jimsdk.utils.LoginUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class PatternLockActivity extends BaseActivity<ActivityPatternLockBinding> {

    /**
     * 开启手势锁页面入口
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PatternLockActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, PatternLockActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public int pageType;
    public List<Integer> pattern = new ArrayList<>();
    /**
     * Read when the activity object is constructed, before initView, so login info must already
     * exist; every PatternCipherUtil call here is keyed by this uid.
     */
    public String userUid = SpManager.getInstance().getLoginInfo().getUserUID();

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().init();

        // A missing extra falls back to 100, so the screen opens in set mode.
        pageType = getIntent().getIntExtra("type", 100);
        // 获取手势密文进行切换
        List<Integer> patternCipher = PatternCipherUtil.getPattern(userUid);
        // In set mode the list stays empty so the first draw becomes the draft; if no pattern is
        // stored in verify mode it also stays empty, and no draw of three or more points can then
        // match because the sizes differ.
        if (pageType != 100 && patternCipher != null) {
            pattern.addAll(patternCipher);
        }
        // Type 102 hides cancel and also blocks back (see onHandleOnBackPressed), so the user
        // cannot leave without passing.
        if (pageType == 102) {
            mBinding.cancelTv.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadRes(AppUtils.getAppIconId()).into(mBinding.patternLockLogo);

        // 错误次数达到上限时改为密码验证
        if (PatternCipherUtil.getErrorCount(userUid) >= 4) {
            showPasswordPopup();
        }
        updateTitle();
    }

    @Override
    public void onEvent() {
        mBinding.lockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // Draws shorter than three points are rejected before either mode sees them, so
                // they never become the draft and never count as an error.
                if (list.size() < 3) {
                    ToastUtil.show(R.string.pattern_lock_not_enough_length);
                    patternLockerView.updateStatus(true);
                    return;
                }
                if (pageType == 100) {
                    handleSetPattern(patternLockerView, list);
                } else {
                    handleVerifyPattern(patternLockerView, list);
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {

            }
        });

        click(mBinding.cancelTv, this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        finish();
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // Returns true only for type 102, the same type that hides the cancel button.
        return pageType == 102;
    }

    /**
     * 验证通过后清除状态，返回结果并关闭页面
     */
    public final void finishWithResult() {
        // 清除所有的下标、计数、普通密码统一清除
        // 重置状态
        PatternCipherUtil.clearIndex(userUid);
        PatternCipherUtil.clearErrorCount(userUid);
        PatternCipherUtil.clearPassword(userUid);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 处理设置手势
     *
     * @param mPatternLockerView view
     * @param setPass            当前轨迹
     */
    public final void handleSetPattern(PatternLockerView mPatternLockerView, List<Integer> setPass) {
        // The first valid draw is stored as the draft and the title asks for it again; later draws
        // are compared against that draft, which a mismatch leaves in place.
        if (pattern.isEmpty()) {
            pattern.addAll(setPass);
            mBinding.patternLockTitle.setText(getString(R.string.pattern_lock_draw_again));
            return;
        }
        // 验证
        if (isSamePattern(pattern, setPass)) {
            ToastUtil.show(R.string.pattern_lock_set_success);
            // 设置手势密码
            PatternCipherUtil.savePattern(userUid, pattern);
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(R.string.pattern_lock_pattern_different);
            mPatternLockerView.updateStatus(true);
        }
    }

    /**
     * 修改、验证时的手势轨迹处理逻辑
     *
     * @param mPatternLockerView view
     * @param currentPass        currentPass
     */
    public final void handleVerifyPattern(PatternLockerView mPatternLockerView, List<Integer> currentPass) {
        if (isSamePattern(pattern, currentPass)) {
            // 密码验证成功，清除次数计算
            PatternCipherUtil.clearErrorCount(userUid);
            // Type 102 just closes with no result, 104 clears stored state and returns RESULT_OK,
            // and any other verify type switches to setting a new pattern.
            if (pageType == 102) {
                PatternCipherUtil.clearErrorCount(userUid);
                finish();
            } else if (pageType == 104) {
                finishWithResult();
            } else {
                // 验证通过，重新设置手势
                resetPattern();
            }
            return;
        }
        // 密码验证错误，次数统计
        int mErrorTime = PatternCipherUtil.getErrorCount(userUid);
        if (mErrorTime >= 4) {
            LogUtils.dTag("PatternLockActivity", "handleUpdateOrCheckedPatternCipher: 错误了  " + mErrorTime + "  次，该显示输入密码弹窗了");
            showPasswordPopup();
        } else {
            mPatternLockerView.updateStatus(true);
            // 记录错误次数
            PatternCipherUtil.increaseErrorCount(userUid);
        }
    }

    /**
     * 重置当前手势信息，重新设置手势密码
     */
    public final void resetPattern() {
        // Switching pageType to 100 routes the next onComplete to handleSetPattern, and the
        // cleared list makes that next draw the new draft.
        pageType = 100;
        pattern.clear();
        PatternCipherUtil.clearErrorCount(userUid);
    }

    /**
     * 更新标题显示
     */
    public final void updateTitle() {
        String avatarText = getString(R.string.pattern_lock_draw_new);
        if (pageType != 100) {
            avatarText = getString(R.string.pattern_lock_draw);
        }
        mBinding.patternLockTitle.setText(avatarText);
    }

    /**
     * 比较两次手势轨迹是否一样
     * [1,2,3,4]和[1,2,3,4]一样
     *
     * @param first  第一次
     * @param second 后续对比
     * @return true 一样
     */
    public final boolean isSamePattern(List<Integer> first, List<Integer> second) {
        // The check is order-sensitive, so [1,2,3] and [3,2,1] differ; equals is used because ==
        // on boxed Integer compares identity outside the small cached range.
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!first.get(i).equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 展示密码输入
     */
    public final void showPasswordPopup() {
        PatternPwdPopup popup = new PatternPwdPopup(this);
        // Touching outside does not close the popup, so only its own cancel, fail or success paths
        // end it.
        new XPopup.Builder(this)
                .isDarkTheme(true)
                .hasShadowBg(true)
                .hasNavigationBar(false)
                .moveUpToKeyboard(true)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
        // The callback is attached right after show(); all three outcomes depend on the pageType
        // at the moment the popup answers.
        popup.setPwdValidCallback(new PatternPwdPopup.PwdValidCallback() {
            @Override
            public void onCancel() {
                // In type 102 a cancel leaves the user on this screen, where back and cancel stay
                // blocked.
                if (pageType != 102) {
                    finish();
                }
            }

            @Override
            public void onFail() {
                // 清除普通登录密码信息
                PatternCipherUtil.clearPassword(userUid);
                // The error count is cleared before logout, so the next login starts with zero
                // recorded failures.
                PatternCipherUtil.clearErrorCount(userUid);
                // 退出登录
                LoginUtils.getInstance().logout(PatternLockActivity.this);
            }

            @Override
            public void onSuccess() {
                // Mirrors the branches of handleVerifyPattern; in set mode (100) success only
                // resets the draft and count.
                if (pageType == 104) {
                    finishWithResult();
                } else if (pageType == 102) {
                    PatternCipherUtil.clearErrorCount(userUid);
                    finish();
                } else {
                    // 验证通过，重新设置手势
                    resetPattern();
                }
            }
        });
    }
}
