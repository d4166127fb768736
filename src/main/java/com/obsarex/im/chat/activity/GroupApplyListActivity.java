/*
 * Hosts tabbed group-application pages in a ViewPager2. The optional groupId in the intent picks
 * the title and is passed to the page adapter. TabLayoutMediator links the tabs to the pager and
 * labels them from a string array. A tab listener switches titles between bold and normal, and the
 * first tab is bolded by hand at startup.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupAidPageAdapter;
import com.obsarex.im.chat.databinding.ActivityGroupAidBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class GroupApplyListActivity extends BaseActivity<ActivityGroupAidBinding> {

    public String groupId;
    public GroupAidPageAdapter pageAdapter;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.groupAidVp);

        // Null when the screen is opened through start() and not startWithGroup().
        groupId = getIntent().getStringExtra("groupId");

        // The notice title is the default; it is replaced by the apply-list title only when a
        // groupId was given.
        setTitle(getString(R.string.group_notice_title));
        if (!TextUtils.isEmpty(groupId)) {
            setTitle(getString(R.string.group_apply_list_title));
        }

        String[] tabTitles = getResources().getStringArray(R.array.group_aid_tab);
        // 初始化 ViewPager 和适配器
        pageAdapter = new GroupAidPageAdapter(this, tabTitles, groupId);
        mBinding.groupAidVp.setAdapter(pageAdapter);

        // 将 TabLayout 与 ViewPager2 关联
        new TabLayoutMediator(mBinding.groupAidTab, mBinding.groupAidVp, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(tabTitles[position]);// 设置标题
            }
        }).attach();

        // The listener is added after attach, so the tab selected at startup never reaches
        // onTabSelected; that is why the first title is bolded separately below.
        mBinding.groupAidTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabBold(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabBold(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

// 设置默认第一个选项为粗体
        String pendingTitle = tabTitles[0];
        SpannableString spanString = new SpannableString(pendingTitle);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(boldSpan, 0, pendingTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Requires the title array to have at least one entry, or getTabAt(0) returns null.
        mBinding.groupAidTab.getTabAt(0).setText(spanString);
    }


    private void setTabBold(TabLayout.Tab tab, boolean bold) {
        // Rebuilds the label from its plain trimmed text, so the new span replaces the old bold or
        // normal style rather than stacking on it.
        String title = tab.getText().toString().trim();
        SpannableString spanString = new SpannableString(title);
        StyleSpan styleSpan = new StyleSpan(bold ? Typeface.BOLD : Typeface.NORMAL);
        spanString.setSpan(styleSpan, 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tab.setText(spanString);
    }

    @Override
    public void onEvent() {
    }


    /**
     * Opens the screen without a group, so the notice title is used.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupApplyListActivity.class));
    }

    public static void startWithGroup(Context context, String groupId) {
        Intent intent = new Intent(context, GroupApplyListActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

}
