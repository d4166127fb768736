/*
 * Shows a list of language rows, each with a check icon, and lets the user pick one before
 * confirming with the title-bar button. The picked row is held in selectedLanguage as a code from
 * 0 to 22. initView seeds that code from MultiLanguageUtil, and refreshCheckIcons maps it to its
 * icon. Every row click goes through showCheckIcon, which hides all 23 icons and then shows one,
 * so one check remains visible. Confirming applies the code through MultiLanguageUtil, finishes
 * all activities and starts one of two activities named by class string, chosen by the isLogin
 * extra.
 */
package com.obsarex.im.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivityLanguageSelectBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.utils.PinYinStringHelper;
import com.obsarex.jimsdk.language.MultiLanguageUtil;

public class LanguageSelectActivity extends BaseActivity<ActivityLanguageSelectBinding> {
    /**
     * Code of the checked row. -1 is only a start value and is replaced in initView before any
     * icon is drawn; each row click then overwrites it with that row's code.
     */
    public int selectedLanguage = -1;
    /**
     * Set from the isLogin extra, which defaults to true when absent. launch adds no extra, so a
     * screen opened through launch takes the fromLogin branch on confirm.
     */
    public boolean fromLogin;

    /**
     * Starts the screen with no extras; see fromLogin for how that decides the confirm target.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Accepts any number of icons; called with none, it hides nothing.
     */
    public void hideCheckIcons(ImageView... views) {
        for (ImageView v : views) {
            v.setVisibility(View.GONE);
        }
    }

    // Shows the check mark of the current language; any other value falls back to "follow system"
    public final void refreshCheckIcons(){
        // The follow icon is the starting target. Example: a stored value of 3 swaps in the
        // English icon, while 0 leaves the follow icon.
        ImageView followCheckedIv = mBinding.followCheckedIv;
        if(selectedLanguage == 1){
            followCheckedIv = mBinding.simplifiedCheckedIv;
        }else if(selectedLanguage == 2){
            followCheckedIv = mBinding.traditionalCheckedIv;
        }else if(selectedLanguage == 3){
            followCheckedIv = mBinding.englishCheckedIv;
        }else if(selectedLanguage == 4){
            followCheckedIv = mBinding.russianCheckedIv;
        }else if(selectedLanguage == 5){
            followCheckedIv = mBinding.arabiaCheckedIv;
        }else if(selectedLanguage == 6){
            followCheckedIv = mBinding.frenchCheckedIv;
        }else if(selectedLanguage == 7){
            followCheckedIv = mBinding.gilgisCheckedIv;
        }else if(selectedLanguage == 8){
            followCheckedIv = mBinding.uzbekCheckedIv;
        }else if(selectedLanguage == 9){
            followCheckedIv = mBinding.persianCheckedIv;
        }else if(selectedLanguage == 10){
            followCheckedIv = mBinding.hindiCheckedIv;
        }else if(selectedLanguage == 11){
            followCheckedIv = mBinding.spanishCheckedIv;
        }else if(selectedLanguage == 12){
            followCheckedIv = mBinding.turkishCheckedIv;
        }else if(selectedLanguage == 13){
            followCheckedIv = mBinding.bengaliCheckedIv;
        }else if(selectedLanguage == 14){
            followCheckedIv = mBinding.indonesiaCheckedIv;
        }else if(selectedLanguage == 15){
            followCheckedIv = mBinding.portugueseCheckedIv;
        } else if(selectedLanguage == 16){
            followCheckedIv = mBinding.vietnamCheckedIv;
        } else if(selectedLanguage == 17){
            followCheckedIv = mBinding.koreaCheckedIv;
        } else if(selectedLanguage == 18){
            followCheckedIv = mBinding.czechCheckedIv;
        } else if (selectedLanguage == 19) {
            followCheckedIv = mBinding.germanCheckedIv;
        } else if (selectedLanguage == 20) {
            followCheckedIv = mBinding.croatianCheckedIv;
        } else if(selectedLanguage == 21){
            followCheckedIv =  mBinding.swedishCheckedIv;
        }else if(selectedLanguage == 22){
            followCheckedIv =  mBinding.greeceCheckedIv;
        }
        // Goes through showCheckIcon so that every other icon is hidden first.
        showCheckIcon(followCheckedIv);
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        fromLogin = getIntent().getBooleanExtra("isLogin", true);
        setTitle(getString(R.string.mine_multilingual));
        showRightTv(true);
        mTvRightSubTitle.setBackgroundResource(R.drawable.selector_title_right_btn);
        mTvRightSubTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
        setRightTvText(getString(R.string.mine_sure));
        setRightTvTextSize(14);
        // Must come before refreshCheckIcons, which reads this field; in the other order the -1
        // start value would check the follow row.
        selectedLanguage = MultiLanguageUtil.getInstance().getLanguageType();
        refreshCheckIcons();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onEvent() {
        click(mTvRightSubTitle, v -> {
            // The code is applied even when it equals the current language, since nothing compares
            // the two.
            MultiLanguageUtil.getInstance().updateLanguage(this, selectedLanguage);

            Intent intent;
            if (fromLogin) {
                // On this path only, rewrites the name and pinyin of the contact stored under
                // "100002" to the contact_file_helper string and its pinyin.
                DbManager.getInstance().getContactManager().updateNameAndPinyin("100002", StringUtils.getString(R.string.contact_file_helper), PinYinStringHelper.toPinyin(StringUtils.getString(R.string.contact_file_helper)));
                // Both targets come from class name strings through IntentUtil rather than from
                // class references.
                intent = IntentUtil.createIntent("com.obsarex.im.activity.MainActivity");
            } else {
                intent = IntentUtil.createIntent("com.obsarex.login.activity.UrlSettingActivity");
            }
            // Finishes the whole stack, this activity included, before starting the target.
            // setFlags then replaces any flags the intent already had with CLEAR_TOP and
            // CLEAR_TASK.
            ActivityUtils.finishAllActivities();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        // Each row handler pairs a check icon with a code. That code must match the branch in
        // refreshCheckIcons that picks the same icon, or reopening the screen would check a
        // different row. Follow uses 0, which refreshCheckIcons reaches only through its fallback.
        click(mBinding.followLl, v -> {
            showCheckIcon(mBinding.followCheckedIv);
            selectedLanguage = 0;
        });

        // Codes 1 to 22 follow the same order as the branches in refreshCheckIcons, one code per
        // row.
        click(mBinding.simplifiedLl, v -> {
            showCheckIcon(mBinding.simplifiedCheckedIv);
            selectedLanguage = 1;
        });

        click(mBinding.traditionalLl, v -> {
            showCheckIcon(mBinding.traditionalCheckedIv);
            selectedLanguage = 2;
        });

        click(mBinding.englishLl, v -> {
            showCheckIcon(mBinding.englishCheckedIv);
            selectedLanguage = 3;
        });

        click(mBinding.russianLl, v -> {
            showCheckIcon(mBinding.russianCheckedIv);
            selectedLanguage = 4;
        });

        click(mBinding.arabiaLl, v -> {
            showCheckIcon(mBinding.arabiaCheckedIv);
            selectedLanguage = 5;
        });

        click(mBinding.frenchLl, v -> {
            showCheckIcon(mBinding.frenchCheckedIv);
            selectedLanguage = 6;
        });

        click(mBinding.gilgisLl, v -> {
            showCheckIcon(mBinding.gilgisCheckedIv);
            selectedLanguage = 7;
        });

        click(mBinding.uzbekLl, v -> {
            showCheckIcon(mBinding.uzbekCheckedIv);
            selectedLanguage = 8;
        });

        click(mBinding.persianLl, v -> {
            showCheckIcon(mBinding.persianCheckedIv);
            selectedLanguage = 9;
        });

        click(mBinding.hindiLl, v -> {
            showCheckIcon(mBinding.hindiCheckedIv);
            selectedLanguage = 10;
        });

        click(mBinding.spanishLl, v -> {
            showCheckIcon(mBinding.spanishCheckedIv);
            selectedLanguage = 11;
        });

        // The handlers only update the field and the icons; nothing is applied until the title-bar
        // button is tapped.
        click(mBinding.turkishLl, v -> {
            showCheckIcon(mBinding.turkishCheckedIv);
            selectedLanguage = 12;
        });

        click(mBinding.bengaliLl, v -> {
            showCheckIcon(mBinding.bengaliCheckedIv);
            selectedLanguage = 13;
        });

        click(mBinding.indonesiaLl, v -> {
            showCheckIcon(mBinding.indonesiaCheckedIv);
            selectedLanguage = 14;
        });

        click(mBinding.portugueseLl, v -> {
            showCheckIcon(mBinding.portugueseCheckedIv);
            selectedLanguage = 15;
        });

        click(mBinding.vietnamLl, v -> {
            showCheckIcon(mBinding.vietnamCheckedIv);
            selectedLanguage = 16;
        });

        click(mBinding.koreaLl, v -> {
            showCheckIcon(mBinding.koreaCheckedIv);
            selectedLanguage = 17;
        });

        click(mBinding.czechLl, v -> {
            showCheckIcon(mBinding.czechCheckedIv);
            selectedLanguage = 18;
        });

        click(mBinding.germanLl, v -> {
            showCheckIcon(mBinding.germanCheckedIv);
            selectedLanguage = 19;
        });

        click(mBinding.croatianLl, v -> {
            showCheckIcon(mBinding.croatianCheckedIv);
            selectedLanguage = 20;
        });

        click(mBinding.swedishLl, v -> {
            showCheckIcon(mBinding.swedishCheckedIv);
            selectedLanguage = 21;
        });

        // Highest code in use. A new language needs a new code here, a branch in refreshCheckIcons
        // and an entry in showCheckIcon's list.
        click(mBinding.greeceLl, v -> {
            showCheckIcon(mBinding.greeceCheckedIv);
            selectedLanguage = 22;
        });
    }

    /**
     * Hides every icon in the fixed list of 23, then shows the one passed in. An icon left off
     * that list would never be hidden by later clicks.
     */
    public final void showCheckIcon(ImageView v) {
        hideCheckIcons(
                mBinding.followCheckedIv,
                mBinding.simplifiedCheckedIv,
                mBinding.traditionalCheckedIv,
                mBinding.englishCheckedIv,
                mBinding.russianCheckedIv,
                mBinding.arabiaCheckedIv,
                mBinding.frenchCheckedIv,
                mBinding.gilgisCheckedIv,
                mBinding.uzbekCheckedIv,
                mBinding.persianCheckedIv,
                mBinding.hindiCheckedIv,
                mBinding.spanishCheckedIv,
                mBinding.turkishCheckedIv,
                mBinding.bengaliCheckedIv,
                mBinding.indonesiaCheckedIv,
                mBinding.portugueseCheckedIv,
                mBinding.vietnamCheckedIv,
                mBinding.koreaCheckedIv,
                mBinding.czechCheckedIv,
                mBinding.germanCheckedIv,
                mBinding.croatianCheckedIv,
                mBinding.swedishCheckedIv,
                mBinding.greeceCheckedIv);
        // Runs after the hide pass, so the icon passed in ends up visible even though it is also
        // in the list.
        v.setVisibility(View.VISIBLE);
    }

}
