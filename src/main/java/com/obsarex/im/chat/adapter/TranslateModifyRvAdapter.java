/*
 * Shows a single-choice list of options, each with an id and display text, and marks the selected
 * one with a check icon and the primary text colour. The selection is kept as one ModifyVO and
 * matched by id, so any item whose id equals the selected one's is highlighted.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

import java.util.Objects;

import java.util.List;

public class TranslateModifyRvAdapter extends BaseQuickAdapter<TranslateModifyRvAdapter.ModifyVO, BaseViewHolder> {

    public ModifyVO selected;

    public TranslateModifyRvAdapter(List<ModifyVO> data) {
        super(R.layout.item_translate_modify_rv, data);
    }

    /**
     * Redraws every row because the old and new selections can be anywhere in the list; passing
     * null clears the highlight.
     */
    public void setSelected(ModifyVO modifyVO) {
        this.selected = modifyVO;
        notifyDataSetChanged();
    }

    public ModifyVO getSelected() {
        return selected;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ModifyVO item) {
        helper.setText(R.id.tv_content, item.getContent());
        // Matching uses equals, so a new ModifyVO("en", "x") selects the list item with id "en"
        // even if its text differs.
        if (selected != null && selected.equals(item)) {
            helper.setGone(R.id.iv_selected, false);
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.colorPrimary));
        } else {
            helper.setGone(R.id.iv_selected, true);
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_333333));
        }
    }

    public static class ModifyVO {
        public String id;
        public String content;

        public ModifyVO() {
        }

        public ModifyVO(String id, String content) {
            this.id = id;
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ModifyVO{" +
                    "id='" + id + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ModifyVO modifyVO = (ModifyVO) o;
            return Objects.equals(id, modifyVO.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }

}
