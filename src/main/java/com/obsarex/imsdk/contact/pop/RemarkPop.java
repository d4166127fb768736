/*
 * Bottom sheet for editing a friend's remark and description. onCreate fills both fields from the
 * constructor values, places the cursor at the end, shows a character counter for each field and
 * strips apostrophes from the remark while the user types. Finish sends an UpdateRemarkApi request
 * carrying both texts, the friend id and the signed-in user's id. On success it writes both values
 * to the local contact store, reports the friend's conversation as changed, dismisses, hides the
 * loading dialog and notifies the optional listener. On failure it hides the loading dialog and
 * shows a toast, and the sheet stays open.
 */
package com.obsarex.imsdk.contact.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.api.UpdateRemarkApi;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.core.BottomPopupView;
import com.owen.im.OIM;

public class RemarkPop extends BottomPopupView {

    private TextView remarkInputNumText;
    private TextView desInputNumText;
    private TextView finishText;
    private EditText remarkEdit;
    private EditText desEdit;
    private String remark;
    private String description;
    private BaseActivity activity;
    private String userId;
    private RemarkModifyListener listener;

    /**
     * Leaves activity, userId and the initial texts unset; requestUpdate calls methods on
     * activity, so saving needs the four-argument constructor.
     */
    public RemarkPop(@NonNull Context context) {
        super(context);
    }

    public RemarkPop(BaseActivity activity, String remark, String description, String userId) {
        super(activity);
        this.activity = activity;
        this.remark = remark;
        this.description = description;
        this.userId = userId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_set_remark;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        remarkInputNumText = findViewById(R.id.remark_input_num_tv);
        desInputNumText = findViewById(R.id.des_input_num_tv);
        finishText = findViewById(R.id.contact_set_remarks_finish_tv);
        remarkEdit = findViewById(R.id.contact_set_remarks_edt);
        desEdit = findViewById(R.id.contact_set_remarks_des_edt);

        // A null or empty remark counts as 0, which keeps the setSelection index within the text.
        int length = TextUtils.isEmpty(remark) ? 0 : remark.length();
        remarkEdit.setText(remark);
        remarkEdit.setSelection(length);
        remarkInputNumText.setText(getContext().getString(R.string.contact_remark_num_template, String.valueOf(length)));

        desEdit.setText(description);
        int dLength = TextUtils.isEmpty(description) ? 0 : description.length();
        desEdit.setSelection(dLength);
        desInputNumText.setText(getContext().getString(R.string.contact_des_num_template, String.valueOf(dLength)));


        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The inserted span runs from start to start + count; for example, pasting "a'b"
                // at position 3 gives count 3 and the substring "a'b".
                String emoji = s.subSequence(start, start + count).toString();  // 获取输入的字符
                if (!TextUtils.isEmpty(emoji)) {   // 判断是否为空
                    if (emoji.contains("'")) {  // 判断该字符是否为 '
                        String content = s.toString().replaceAll("'", ""); // 将内容中的 ' 替换掉

                        // Replacing the whole text fires this watcher again with the cleaned
                        // content, which no longer holds an apostrophe, so the nested call stops
                        // there.
                        remarkEdit.setText(content); // 再把替换后的字符填入输入框

                        remarkEdit.setSelection(remarkEdit.getText().length());  // 移动光标到末尾
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second pass that edits the Editable in place, so any apostrophe left after
                // onTextChanged is removed before the counter reads the length.
                if (s.toString().contains("'")) {
                    String content = s.toString().replaceAll("'", "");
                    s.replace(0, s.length(), content);
                }
                // The counter shows the length after stripping; typing "ab'" shows 2.
                remarkInputNumText.setText(getContext().getString(R.string.contact_remark_num_template, String.valueOf(s.length())));
            }
        });
        desEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description is not filtered, so its counter is just the current length.
                desInputNumText.setText(getContext().getString(R.string.contact_des_num_template, String.valueOf(s.length())));
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        finishText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUpdate();
            }
        });
    }

    public void setRemarkModifyListener(RemarkModifyListener listener) {
        this.listener = listener;
    }

    private void requestUpdate() {
        // Both callbacks hide this dialog, and each checks isFinishing first so the call is
        // skipped once the activity is closing.
        activity.showLoadingDialog("");
        // The texts are read once here, and the success handler stores and reports these same
        // values instead of reading the fields again.
        String remark = remarkEdit.getText().toString();
        String des = desEdit.getText().toString();
        HttpEngine.request(
            new UpdateRemarkApi()
                .setRemark(remark)
                .setDes(des)
                .setFriendId(userId)
                .setUserId(SpManager.getInstance().getUserInfo().getUserUid()),
            new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                @Override
                public void onFail(Exception e) {
                    if (!RemarkPop.this.activity.isFinishing()) {
                        RemarkPop.this.activity.hideDialog();
                    }
                    ToastUtil.show(R.string.contact_update_remark_fail);
                }

                @Override
                public void onSucceed(HttpData<String> data) {
                    ToastUtil.show(R.string.contact_update_remark_success);
                    // The remark goes into the contact record and the description is stored as the
                    // "descRemark" extra for the same friend id.
                    DbManager.getInstance().getContactManager().updateRemark(RemarkPop.this.userId, remark); DbManager.getInstance().getContactManager().updateContactExtra(RemarkPop.this.userId, "descRemark", des);
                    // the conversations screen shows the friend's row under the new remark
                    OIM.getInstance().getConversationManager().conversationCallback.onConversationChanged(1, OIM.getInstance().getConversationManager().getConversation(RemarkPop.this.userId));
                    // On success the sheet closes before the listener runs; on failure it stays
                    // open so the user can retry.
                    RemarkPop.this.dismiss();
                    if (!RemarkPop.this.activity.isFinishing()) {
                        RemarkPop.this.activity.hideDialog();
                    }
                    if (RemarkPop.this.listener != null) {
                        RemarkPop.this.listener.onRemarkModified(remark, des);
                    }
                }
            }
        );

    }

    /**
     * Receives the saved remark and description after the server and the local store have both
     * been updated.
     */
    public interface RemarkModifyListener {
        void onRemarkModified(String remark, String desc);
    }

}
