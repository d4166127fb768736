/*
 * Lists translated versions of a group notice, one row per title, showing a "translating"
 * placeholder until the content is translated. Edit and content taps are exposed as child clicks.
 * A positive error code turns the content colorPrimary and, except for code 40422, shows a refresh
 * icon.
 */
package com.obsarex.im.chat.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

public class GroupNoticeTranslateAdapter extends BaseQuickAdapter<TranslateModifyRvNoticeAdapter.ModifyVO, BaseViewHolder> {
    public GroupNoticeTranslateAdapter() {
        super(R.layout.item_group_notice_translate);
        addChildClickViewIds(R.id.ll_edit, R.id.ll_content);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TranslateModifyRvNoticeAdapter.ModifyVO modifyVO) {
        TextView textView = (TextView) baseViewHolder.getView(R.id.tv_content);
        baseViewHolder.setText(R.id.tv_title, modifyVO.getTitle());
        baseViewHolder.setText(R.id.tv_content, modifyVO.isTranslated() ? modifyVO.getContent() : getContext().getString(R.string.group_notice_translateing));
        baseViewHolder.setVisible(R.id.img_edit, modifyVO.isTranslated());
        // Any positive error code recolours the content; zero or negative keeps
        // color_666666_cccccc.
        baseViewHolder.setTextColorRes(R.id.tv_content, modifyVO.getErrorCode() > 0 ? R.color.colorPrimary : R.color.color_666666_cccccc);
        if (modifyVO.getErrorCode() > 0 && modifyVO.getErrorCode() != 40422) {
            baseViewHolder.setGone(R.id.img_refresh, false);
        } else {
            baseViewHolder.setGone(R.id.img_refresh, true);
        }
    }
}
