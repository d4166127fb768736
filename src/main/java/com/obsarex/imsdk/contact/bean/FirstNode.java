package com.obsarex.imsdk.contact.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A section of the contact picker (type 0 recent conversations, 1 a subset, 2 groups) holding
 * SecondNode rows. Sections start collapsed.
 */
public class FirstNode extends BaseExpandNode {
    private int type;
    private String title;
    private boolean showChiled;
    private List<BaseNode> childNode;

    public FirstNode() {
        setExpanded(false);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the section's rows are always shown, without a fold arrow. */
    public boolean isShowChiled() {
        return showChiled;
    }

    public void setShowChiled(boolean showChiled) {
        this.showChiled = showChiled;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /** True when the section has selectable rows and all of them are selected. */
    public boolean isSelected() {
        if (childNode == null) {
            return false;
        }
        boolean any = false;
        for (BaseNode node : childNode) {
            if (node instanceof SecondNode) {
                SecondNode child = (SecondNode) node;
                if (!child.isEnabled() || child.isStatusDisabled()) {
                    continue;
                }
                if (!child.isSelected()) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }
}
