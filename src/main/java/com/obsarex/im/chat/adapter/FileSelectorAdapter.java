/*
 * Drives a two-level file picker. Collapsible ParentVO headers hold ChildVO entries, and each
 * entry is either a file or a media item with a thumbnail. getItemType routes ParentVO to view
 * type 1 and ChildVO to view type 2, which must match each provider's getItemViewType. Tapping a
 * header expands or collapses it. Tapping a child checks the size limit and the file name, then
 * toggles the child in selectedChildren, redraws the list and notifies the listener. Child rows
 * read that same list to draw their checkbox, so selection state lives in the adapter and not in
 * the nodes.
 */
package com.obsarex.im.chat.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsarex.base.utils.FilePathUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.utils.MessageFileIcons;
import com.obsarex.jimsdk.imageloader.ImageLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class FileSelectorAdapter extends BaseNodeAdapter {

    /**
     * Fired after every toggle that passes the size and name checks.
     */
    public interface OnSelectedUpdateListener {
        void onSelectedUpdate();
    }

    /**
     * A selectable leaf entry. When file is true it is drawn as a document row; otherwise a
     * thumbnail is loaded from thumbUrl. A non-empty displayName replaces the path as the shown
     * title.
     */
    public static class ChildVO extends BaseNode {        public String path;
        public boolean file;
        public long size;
        public String thumbUrl;
        public String displayName;
        public String tag;
        public String extension;

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isFile() {
            return file;
        }

        public void setFile(boolean file) {
            this.file = file;
        }

        /**
         * A null child list marks this node as a leaf with nothing to expand.
         */
        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return null;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getExtension() {
            return extension;
        }
    }

    /**
     * A group header whose children are shown only while it is expanded; the constructor starts it
     * collapsed.
     */
    public static class ParentVO extends BaseExpandNode {

        public String title;
        public List<BaseNode> childNodes;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public ParentVO() {
            setExpanded(false);
        }

        public void setChildNode(List<BaseNode> list) {
            this.childNodes = list;
        }

        @Nullable
        @Override
        public List<BaseNode> getChildNode() {
            return childNodes;
        }
    }


    public static class ChildProvider extends BaseNodeProvider {
        /**
         * The upload limit in megabytes, read once when the provider is built.
         */
        public long maxSizeMb;

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_file_selector_rv_type_file;
        }

        public ChildProvider() {
            // Falls back to 200 when the stored value is null or not a number, because the parse
            // exception is caught and the default remains.
            String maxSize = SpManager.getInstance().getMaxUploadSize();
            maxSizeMb = 200L;
            try {
                maxSizeMb = Long.parseLong(maxSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode node) {
            final ChildVO childInfoVO = (ChildVO) node;
            // File rows show the type icon and extension label. The bottom divider is hidden only
            // when this node is the last item of the flattened data list.
            if (childInfoVO.isFile()) {
                holder.setGone(R.id.iv_thumb_video, true);
                holder.setGone(R.id.iv_thumb_file, false);

                holder.setText(R.id.tv_file_extension, MessageFileIcons.getTypeText(childInfoVO.getPath()));
                holder.setBackgroundResource(R.id.iv_thumb_file, MessageFileIcons.getIconRes(childInfoVO.getPath()));

                int position = getAdapter().getItemPosition(node);
                boolean isLast = !getAdapter().getData().isEmpty() && position == getAdapter().getData().size() - 1;
                holder.setGone(R.id.divider_bottom, isLast);
            } else {
                // Media rows show a thumbnail and always keep the divider.
                holder.setGone(R.id.iv_thumb_video, false);
                holder.setGone(R.id.iv_thumb_file, true);
                holder.setGone(R.id.divider_bottom, false);

                ImageView imageView = (ImageView) holder.findView(R.id.iv_thumb_video);
                if (imageView != null) {
                    ImageLoader.getInstance().loadUrlWithConvert(childInfoVO.getThumbUrl(), true).setSkipMemoryCache(true).into(imageView);
                }
            }
            String content = ConvertUtils.byte2FitMemorySize(childInfoVO.getSize(), 2);
            holder.setText(R.id.tv_size, content);

            final TextView titleTv = (TextView) holder.getView(R.id.tv_title);
            if (titleTv != null) {
                // Shows the display name if one is set, otherwise the raw path. The posted task
                // runs trimFileTitle later on the UI thread; a shortened name it stores is used on
                // the next bind.
                String title = TextUtils.isEmpty(childInfoVO.getDisplayName()) ? childInfoVO.getPath() : childInfoVO.getDisplayName();
                titleTv.setText(title);
                titleTv.post(() -> trimFileTitle(titleTv, childInfoVO));
            }
            // The checkbox reflects whether the adapter's selectedChildren list contains this
            // node.
            if (getAdapter() != null && getAdapter() instanceof FileSelectorAdapter) {
                if (((FileSelectorAdapter) getAdapter()).getSelectedChildren().contains(childInfoVO)) {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_checked);
                } else {
                    holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_uncheck);
                }
            }
        }

        /**
         * Splits the path into a base name and a "." + extension and passes 2 along to
         * ellipsizeFileName. Only when the pair's first value is true is the second value stored
         * as displayName.
         */
        public static void trimFileTitle(@NonNull TextView titleTv, @NonNull ChildVO childInfoVO) {
            Pair<Boolean, String> result = MessageExtUtils.ellipsizeFileName(titleTv, FileUtils.getFileNameNoExtension(childInfoVO.getPath()), "." + FileUtils.getFileExtension(childInfoVO.getPath()), 2);
            if (result.first) {
                childInfoVO.setDisplayName(result.second);
            }
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            super.onClick(helper, view, data, position);
            ChildVO vo = (ChildVO) data;
            // The limit is compared in bytes; for example, 200 becomes 200 * 1024 * 1024 =
            // 209,715,200. Larger files and names that fail the validity check only show a toast
            // and are never selected.
            if (vo.getSize() > maxSizeMb * 1024 * 1024) {
                ToastUtil.showResource(R.string.ps_select_above_max_size);
                return;
            } else {
                if (!FilePathUtil.isValidFileName(vo.getPath())) {
                    ToastUtil.showText(context.getString(R.string.chat_file_selector_error_symbol, "\\/:*?\"<>|"));
                    return;
                }
            }

            //选择添加文件
            if (getAdapter() != null && getAdapter() instanceof FileSelectorAdapter) {
                ((FileSelectorAdapter) getAdapter()).toggleSelection(vo);
            }
        }
    }


    public static class ParentProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_file_selector_rv_type_parent;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {

            ParentVO entity = (ParentVO) data;
            helper.setText(R.id.tv_title, entity.getTitle());
            // Exactly one of the two arrows is visible, chosen by the expanded state.
            if (entity.isExpanded()) {
                helper.setGone(R.id.iv_arrow_fold, true);
                helper.setGone(R.id.iv_arrow_expand, false);
            } else {
                helper.setGone(R.id.iv_arrow_fold, false);
                helper.setGone(R.id.iv_arrow_expand, true);
            }
        }

        @Override
        public void onClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
            super.onClick(helper, view, data, position);
            // Expands or collapses the children of the tapped header.
            getAdapter().expandOrCollapse(position, false);
        }
    }

    public OnSelectedUpdateListener selectListener;

    public FileSelectorAdapter(OnSelectedUpdateListener listener) {
        super();
        this.selectListener = listener;

        // The header provider is registered as full-span, the child provider as a normal one.
        addFullSpanNodeProvider(new ParentProvider());
        addNodeProvider(new ChildProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof ParentVO) {
            return 1;
        } else if (node instanceof ChildVO) {
            return 2;
        }
        return -1;
    }

    /**
     * Copy-on-write list: callers iterating it see a snapshot even while toggles change it.
     */
    public List<ChildVO> selectedChildren = new CopyOnWriteArrayList<>();

    public List<ChildVO> getSelectedChildren() {
        return selectedChildren;
    }

    public void toggleSelection(ChildVO childVO) {
        if (childVO == null) {
            return;
        }

        // remove returns false when the node was not selected, so a single call either adds or
        // removes it. notifyDataSetChanged redraws every row so each checkbox matches the list.
        if (!selectedChildren.remove(childVO)) {
            selectedChildren.add(childVO);
        }
        notifyDataSetChanged();

        if (selectListener != null) {
            selectListener.onSelectedUpdate();
        }
    }
}
