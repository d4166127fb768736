/*
 * Lists why items in a forward attempt failed. start passes a JSON string in the intent; initView
 * parses it with Gson into a list of pre-check responses. fillErrorMessages fills a code-to-text
 * table, and both the list and the table go to the adapter.
 */
package com.obsarex.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ForwardErrorAdapter;
import com.obsarex.im.chat.api.MessageForwardPreCheckApi;
import com.obsarex.im.chat.databinding.ActivityForwardErrorBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ForwardErrorActivity extends BaseActivity<ActivityForwardErrorBinding>{
    /**
     * Maps numeric error codes to localized strings. It must be filled before the adapter is
     * created, which is why initView calls fillErrorMessages first.
     */
    public SparseArray<String> errorMessages = new SparseArray<>();
    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.rvData);
        Gson gson = new Gson();
        Type type = new TypeToken<List<MessageForwardPreCheckApi.Response>>() {}.getType();
        // Gson needs the TypeToken to keep the generic element type of the list. A missing extra
        // yields null data for the adapter.
        List<MessageForwardPreCheckApi.Response> data = gson.fromJson(getIntent().getStringExtra("data"), type);
        fillErrorMessages();
        setTitle(StringUtils.getString(R.string.chat_pop_forward_error_details));
        mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
        ForwardErrorAdapter adapter = new ForwardErrorAdapter(data, errorMessages);
        mBinding.rvData.setAdapter(adapter);
    }

    @Override
    public void onEvent() {

    }

    /**
     * Each call to put replaces any earlier entry for the same code, so repeated calls leave the
     * table unchanged.
     */
    public final void fillErrorMessages (){
        errorMessages.put(41003, StringUtils.getString(R.string.chat_forward_error_code_41003));
        errorMessages.put(41032, StringUtils.getString(R.string.chat_forward_error_code_41032));
        errorMessages.put(41045, StringUtils.getString(R.string.chat_forward_error_code_41045));
        errorMessages.put(41046, StringUtils.getString(R.string.chat_forward_error_code_41046));
        errorMessages.put(41051, StringUtils.getString(R.string.chat_forward_error_code_41051));
        errorMessages.put(41052, StringUtils.getString(R.string.chat_forward_error_code_41052));
        errorMessages.put(900018, StringUtils.getString(R.string.chat_forward_error_code_900018));
        errorMessages.put(900019, StringUtils.getString(R.string.chat_forward_error_code_900019));
        errorMessages.put(99999, StringUtils.getString(com.obsarex.base.R.string.business_code_99999));
        errorMessages.put(-9999, StringUtils.getString(R.string.chat_forward_error_sending_frequency_too_fast));
        errorMessages.put(52001, StringUtils.getString(R.string.business_code_52001));
    }

    /**
     * errorMessage must be the JSON form of a list of pre-check responses, not plain display text.
     */
    public static void start(Context context, String errorMessage) {
        Intent intent = new Intent(context, ForwardErrorActivity.class);
        intent.putExtra("data", errorMessage);
        context.startActivity(intent);
    }
}
