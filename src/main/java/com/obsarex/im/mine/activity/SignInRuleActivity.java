/*
 * Shows the sign-in points rules fetched from the server. The caller's type extra is read first,
 * then replaced by the rule type in the config response. Type 1 hides the table and shows a
 * random-points text with a minimum and a maximum; any other type shows a fixed-points text above
 * a table. The table holds a tip row followed by the entries from the config's rule JSON, which
 * parseRules sorts by numeric key.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.adapter.SignInRuleAdapter;
import com.obsarex.im.mine.api.SignInConfigApi;
import com.obsarex.im.mine.bean.SignInRuleBean;
import com.obsarex.im.mine.databinding.ActivitySignInRuleBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignInRuleActivity extends BaseActivity<ActivitySignInRuleBinding> {

    public int ruleType;
    public SignInRuleAdapter adapter;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        setTitle(getString(R.string.mine_ac_sign_in_bt_rule));
        // Falls back to 2 when no extra was passed; the config reply overwrites it.
        ruleType = getIntent().getIntExtra("type",2);

        adapter=new SignInRuleAdapter();
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvData.setAdapter(adapter);
        // The divider is also drawn above the first row and below the last.
        mBinding.rvData.addItemDecoration(new XLinearBuilder(this).setShowLastLine(true).setShowFirstTopLine(true).setDrawable(ResourceUtils.getDrawable(R.drawable.sign_in_rule_line)).build());

        loadConfig();
    }

    @Override
    public void onEvent() {
    }

    public static void start(Context context, int type){
        Intent intent=new Intent(context,SignInRuleActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public final void loadConfig(){
        HttpEngine.postWithOwner(this,new SignInConfigApi().setUserUid(SpManager.getInstance().getLoginInfo().getUserUID()),new SimpleHttpCallback<HttpData<SignInConfigApi.Response>>(new HttpListener<>()){
            @Override
            public void onSucceed(HttpData<SignInConfigApi.Response> data) {
                SignInConfigApi.Response config = data.getData();
                if(config!=null){
                    ruleType = config.getRuleType();
                    // rule type 1: random points, otherwise fixed points with a rule table
                    if(ruleType == 1){
                        mBinding.rvData.setVisibility(View.GONE);
                        // The format receives the minimum and maximum random points, in that
                        // order.
                        mBinding.tv.setText(String.format(StringUtils.getString(R.string.mine_ac_sign_in_rule_tv_random),config.getRandomMinPoints(),config.getRandomMaxPoints()));
                    }else {
                        mBinding.tv.setText(String.format(StringUtils.getString(R.string.mine_ac_sign_in_rule_tv_fixed),config.getFixedPoints()));
                        mBinding.rvData.setVisibility(View.VISIBLE);

                        List<SignInRuleBean> list = new ArrayList<>();
                        // The tip row always comes first and takes no part in the sort.
                        list.add(new SignInRuleBean(StringUtils.getString(R.string.mine_sign_in_rule_tip_key),StringUtils.getString(R.string.mine_sign_in_rule_tip_value)));
                        list.addAll(parseRules(config.getRuleJson()));
                        adapter.setList(list);
                    }
                }
            }
        });
    }

    /**
     * Reads a JSON object of numeric-string keys mapped to whole-number values into rows; for
     * example, {"7":20,"3":10} becomes key "3" value "10", then key "7" value "20". Keys are
     * compared as longs, so "10" sorts after "9". A key that is not a number makes Long.parseLong
     * throw.
     */
    public static List<SignInRuleBean> parseRules(String item){
        Gson gson = GsonFactory.getSingletonGson();
        List<SignInRuleBean> result = new ArrayList<>();
        Map<String,Long> map =gson.fromJson(item,new TypeToken<Map<String, Long>>(){}.getType());
        for(Map.Entry<String,Long> entry:map.entrySet()){
            SignInRuleBean rule=new SignInRuleBean();
            rule.setKey(entry.getKey());
            // Values become plain decimal text.
            rule.setValue(""+entry.getValue());

            result.add(rule);
        }
        Collections.sort(result,(item0,item1)-> Long.parseLong(item0.getKey())<Long.parseLong(item1.getKey())?-1:1);
        return result;
    }

    public static SignInRuleAdapter getAdapter(SignInRuleActivity activity){
        return activity.adapter;
    }

    public static int getRuleType(SignInRuleActivity activity){
        return activity.ruleType;
    }

    /**
     * Assigns and returns the new type in one expression.
     */
    public static int setRuleType(SignInRuleActivity activity,int type){
        return (activity.ruleType = type);
    }

    /**
     * Gives the same ordering as the sort inside parseRules: the smaller numeric key comes first.
     */
    public static int compareByKey(SignInRuleBean item0,SignInRuleBean item1){
        return Long.parseLong(item0.getKey())<Long.parseLong(item1.getKey())?-1:1;
    }
}
