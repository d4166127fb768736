/*
 * Center dialog for editing the translated text of a group notice and handing the result back. The
 * constructor reads the ModifyVO: when its status is 0, the existing content is prefilled and its
 * length becomes maxLength. onCreate wires close, save, a live character counter and, for long
 * content, a length filter. Save passes the trimmed text to onSaveListener and closes; close
 * discards the edit.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @description 群公告翻译编辑弹窗
 */
public class GroupNoticeTranslateEditPop extends CenterPopupView {

    public TranslateModifyRvNoticeAdapter.ModifyVO modifyVO;

    public TextView titleView;

    public TextView closeButton;

    public EditText contentEdit;

    public TextView countView;

    public TextView saveButton;

    /**
     * Stays 0 unless the status is 0; only values above 1000 change the counter's limit or add a
     * filter.
     */
    public int maxLength = 0;

    public onSaveListener saveListener;

    public GroupNoticeTranslateEditPop(@NonNull Context context, TranslateModifyRvNoticeAdapter.ModifyVO modifyVO, onSaveListener saveListener) {
        super(context);
        this.modifyVO = modifyVO;

        // modifyVO must be non-null, and for status 0 its content must be non-null too, since its
        // length is read here.
        if (modifyVO.getStatus() == 0) {
            maxLength = modifyVO.getContent().length();
        }
        this.saveListener = saveListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_group_notice_translate_edit;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.img_close);
        contentEdit = findViewById(R.id.edt_content);
        countView = findViewById(R.id.notice_count);
        saveButton = findViewById(R.id.tv_save);

        titleView.setText(modifyVO.getTitle());

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveListener != null) {
                    // The text is trimmed, so leading and trailing spaces are not saved.
                    saveListener.onSave(contentEdit.getText().toString().trim());
                }
                dismiss();
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int nowLength = s.toString().length();
                // The limit shown is maxLength when it exceeds 1000, otherwise 1000: prefilled
                // content of 1500 characters gives 1500, and content of 300 gives 1000.
                countView.setText(getResources().getString(R.string.group_notice_count, nowLength + "", maxLength > 1000 ? maxLength + "" : "1000"));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Above 1000 the input is capped at the prefilled length, so a 1500-character notice can
        // be edited but not made longer than 1500.
        if (maxLength > 1000) {
            contentEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
        }

        // This runs after the watcher is added, so the counter is filled from the prefilled text.
        // For other statuses the field starts empty and the counter keeps its layout text until
        // the user types.
        if (modifyVO.getStatus() == 0) {
            contentEdit.setText(modifyVO.getContent());
        }
    }

    public void setOnSaveListener(onSaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface onSaveListener {
        void onSave(String content);
    }

}
