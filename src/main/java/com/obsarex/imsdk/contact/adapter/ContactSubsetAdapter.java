/*
 * Shows contacts grouped by subset as a two-level foldable list. Each ParentVO wraps one
 * SubsetEntity and holds its ChildVO rows. getItemType maps parents to type 0 and everything else
 * to type 1, matching the two providers registered in the constructor. The parent provider draws
 * name, online/total count and arrow, and folds or unfolds on tap. The child provider draws one
 * contact and forwards taps to the listener given at construction; online flags live on each
 * ChildVO and must be set before binding.
 */
package com.obsarex.imsdk.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.jimsdk.db.entity.ContactEntity;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;
import java.util.Objects;

/**
 * The subsets of the contacts tab: a foldable row per subset (online / total count) with its
 * contacts below. Tapping a contact goes to the listener.
 */
public class ContactSubsetAdapter extends BaseNodeAdapter {

    /**
     * The adapter may be built with a null listener, in which case child taps do nothing.
     */
    public interface OnChildClickListener {
        void onChildClick(ChildVO vo);
    }

    /** A subset row; rows are equal when they stand for the same subset. Starts folded. */
    public static class ParentVO extends BaseExpandNode {
        private final SubsetEntity subset;
        /**
         * Set by the caller; null is counted as zero contacts in the header.
         */
        private List<BaseNode> childNode;

        public ParentVO(SubsetEntity subset) {
            this.subset = subset;
            setExpanded(false);
        }

        public SubsetEntity getSubset() {
            return subset;
        }

        public void setChildNode(List<BaseNode> childNode) {
            this.childNode = childNode;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return childNode;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ParentVO)) return false;
            // Equality and hash use ugUuid only, so two wrappers of the same subset are equal; two
            // null ugUuids also compare equal.
            return Objects.equals(subset.getUgUuid(), ((ParentVO) o).subset.getUgUuid());
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(subset.getUgUuid());
        }
    }

    /** A contact row of a subset. */
    public static class ChildVO extends BaseNode {
        private final ContactEntity contact;
        /**
         * False until setOnline is called; the online dot reads it.
         */
        private boolean online;

        public ChildVO(ContactEntity contact) {
            this.contact = contact;
        }

        public ContactEntity getContact() {
            return contact;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            // Child rows have no children, which ends the node tree here.
            return null;
        }
    }

    private static class ParentProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            // Must match what getItemType returns for ParentVO.
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact_subset_parent;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            ParentVO vo = (ParentVO) item;
            SubsetEntity subset = vo.getSubset();
            // Only the default subset falls back to the localized name; any other subset shows its
            // stored name as is.
            String name = subset.isDefaultSubset() && TextUtils.isEmpty(subset.getUgName())
                    ? helper.itemView.getContext().getString(R.string.contact_subset_default_name) : subset.getUgName();
            helper.setText(R.id.tv_subset_name, name);
            int total = vo.getChildNode() == null ? 0 : vo.getChildNode().size();
            // The online count comes from the subset entity, while the total counts child rows;
            // for example, 3 online out of 10 rows shows "3/10".
            helper.setText(R.id.tv_subset_count, subset.getOnlineCount() + "/" + total);
            // The arrow is turned 90 degrees when the subset is open and left unturned when
            // folded.
            helper.getView(R.id.iv_arrow).setRotation(vo.isExpanded() ? 90f : 0f);
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            // The second argument turns off the fold animation.
            getAdapter().expandOrCollapse(position, false);
        }
    }

    /**
     * Not static, so it can reach the adapter's listener.
     */
    private class ChildProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            // Must match what getItemType returns for anything that is not a ParentVO.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_contact_subset_child;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseNode item) {
            ChildVO vo = (ChildVO) item;
            ContactEntity contact = vo.getContact();
            ImageView avatar = helper.getView(R.id.item_contact_avatar);
            if (contact.isStatusDisabled()) {
                avatar.setImageResource(R.drawable.ic_contact_disabled);
                helper.setText(R.id.item_contact_name_tv, helper.itemView.getContext().getString(R.string.member_status_disabled));
            } else {
                ImageLoader.getInstance()
                        .loadUrl(contact.getAvatar())
                        .setPlaceholderRes(R.drawable.default_avatar)
                        .setErrorRes(R.drawable.default_avatar)
                        .into(avatar);
                helper.setText(R.id.item_contact_name_tv, contact.getNickNameOrRemark());
            }
            // The dot follows the flag stored on the row, not a live lookup.
            helper.setGone(R.id.v_online, !vo.isOnline());
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            if (listener != null) {
                listener.onChildClick((ChildVO) data);
            }
        }
    }

    private final OnChildClickListener listener;

    public ContactSubsetAdapter(OnChildClickListener listener) {
        this.listener = listener;
        // Both providers are needed, one for each type getItemType returns.
        addNodeProvider(new ParentProvider());
        addNodeProvider(new ChildProvider());
    }

    @Override
    protected int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Any node that is not a ParentVO counts as a child, and ChildProvider then casts it to
        // ChildVO.
        return data.get(position) instanceof ParentVO ? 0 : 1;
    }
}
