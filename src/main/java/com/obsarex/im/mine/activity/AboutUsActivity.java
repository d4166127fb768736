/*
 * Shows the About title and the app's version name, and finishes when the back button in the title
 * is tapped.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivityAboutUsBinding;

/**
 * About: the app's logo and version.
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.mine_about_us));
        // Version name as AppUtils reads it for the installed app package.
        mBinding.tvVersion.setText(AppUtils.getAppVersionName());
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, v -> finish());
    }
}
