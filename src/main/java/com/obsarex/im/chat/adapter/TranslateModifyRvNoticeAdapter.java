/*
 * Lists languages for translating a notice, showing each entry's content text with a state icon.
 * In checkable mode only checked rows show the check image; otherwise every row shows a selected
 * or unselected icon based on its checked flag. ModifyVO holds the language code in id, the
 * language name in name and the current text in content, plus state fields such as translated,
 * errorCode, tag, expanded and level that convert does not read.
 */
package com.obsarex.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.im.chat.R;

import java.util.Objects;

public class TranslateModifyRvNoticeAdapter extends BaseQuickAdapter<TranslateModifyRvNoticeAdapter.ModifyVO, BaseViewHolder> {

    /**
     * Fixed at construction, so the mode must be chosen before the list is shown.
     */
    public boolean checkable;

    public TranslateModifyRvNoticeAdapter(boolean checkable) {
        super(R.layout.item_translate_modify_rv_notice);
        this.checkable = checkable;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, ModifyVO item) {
        helper.setText(R.id.tv_content, item.getContent());
        if (checkable) {
            // Unchecked rows hide the image but keep its space, because setVisible is used rather
            // than setGone.
            helper.setImageResource(R.id.iv_selected, R.drawable.ic_language_checked);
            helper.setVisible(R.id.iv_selected, ModifyVO.isCheckedVo(item));
        } else {
            helper.setImageResource(R.id.iv_selected, ModifyVO.isCheckedVo(item) ? R.drawable.ic_language_selected : R.drawable.ic_language_unselected);
            // checkable is false in this branch, so the icon is always visible and only its image
            // changes.
            helper.setVisible(R.id.iv_selected, !checkable);
        }
    }

    public static class ModifyVO {
        public String id;
        public String content;
        public String tag;
        /** The language name; content later holds the translated text of a notice. */
        public String name;
        public boolean translated;
        public int errorCode;
        public int status;

        public boolean expanded;
        public boolean checked;

        public int level;

        public ModifyVO() {
        }

        /**
         * name starts out equal to content; getName, getLanguageName and getTitle all return this
         * copy, which setContent leaves unchanged.
         */
        public ModifyVO(String id, String content) {
            this.id = id;
            this.content = content;
            this.name = content;
        }

        public ModifyVO(String id, String content, boolean checked) {
            this.id = id;
            this.content = content;
            this.name = content;
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /** The language code. */
        public String getLanguage() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLanguageName() {
            return name;
        }

        public String getTitle() {
            return name;
        }

        public boolean isTranslated() {
            return translated;
        }

        public void setTranslated(boolean translated) {
            this.translated = translated;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getStatus() {
            return status;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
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

        /**
         * Reads checked directly, so vo must be non-null.
         */
        public static boolean isCheckedVo(ModifyVO vo) {
            return vo.checked;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setExpanded(boolean expandable) {
            this.expanded = expandable;
        }

        /**
         * level is stored and returned as given; nothing in this adapter reads it.
         */
        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

}
