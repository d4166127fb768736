/*
 * Holds one network check item: a type code, a title, a state code, a close flag, and a list of
 * result lines, each paired with a pass or fail flag. Callers add lines with addContent, empty
 * them with clearContent, and summarise them through allSuccess and hasSuccess. The list is left
 * out of default serialization and written by hand in writeObject, then rebuilt in readObject, so
 * the two methods must keep the same order.
 */
package com.obsarex.base.entity;

import android.util.Pair;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络检测实体类
 * 包含网络检测项目的信息，如类型、标题、状态和内容列表等
 */
public class NetworkDetectionEntity implements Serializable {
    private int type;
    private String title;
    private int state;
    private boolean isClose;
    /**
     * Marked transient and serialized manually below. This initializer does not run on
     * deserialization, so readObject must create the list itself.
     */
    private transient List<Pair<String, Boolean>> contentList = new ArrayList<>();


    /**
     * State codes stored in state; the class accepts any int and does not check it against these.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    // 检测项目类型常量
    public static final int TYPE_NETWORK = 1;  // 网络连接
    public static final int TYPE_DNS = 2;      // DNS解析
    public static final int TYPE_NAV = 3;      // 导航
    public static final int TYPE_SERVER = 4;   // 服务器

    /**
     * 构造函数，创建网络检测项
     *
     * @param type 检测项目类型
     * @param title 检测项目标题
     * @param state 检测状态
     * @param isClose 是否关闭
     */
    public NetworkDetectionEntity(int type, String title, int state, boolean isClose) {
        this.type = type;
        this.title = title;
        this.state = state;
        this.isClose = isClose;
    }

    /**
     * 添加检测结果内容
     *
     * @param pair 内容项（文本，是否成功）
     */
    public void addContent(Pair<String, Boolean> pair) {
        contentList.add(pair);
    }

    /**
     * 检查是否所有检测结果都成功
     *
     * @return 是否全部成功
     */
    public boolean allSuccess() {
        // An empty list returns true, and a line whose flag is null throws NullPointerException on
        // unboxing.
        for (Pair<String, Boolean> pair : contentList) {
            if (!pair.second) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清空内容列表
     */
    public void clearContent() {
        contentList.clear();
    }

    /**
     * 获取内容列表
     *
     * @return 使用Pair表示的内容列表，每项包含文本和成功状态
     */
    public List<Pair<String, Boolean>> getContentList() {
        // Returns the live list, so changes made by the caller affect allSuccess and hasSuccess.
        return contentList;
    }
    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * 检查是否有任何检测结果成功
     *
     * @return 是否有任何成功
     */
    public boolean hasSuccess() {
        // Stops at the first passing line. An empty list returns false, so with no lines
        // allSuccess is true while hasSuccess is false.
        for (Pair<String, Boolean> pair : contentList) {
            if (pair.second) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否关闭
     *
     * @return 是否关闭
     */
    public boolean isClose() {
        return isClose;
    }

    /**
     * 设置是否关闭
     *
     * @param close 是否关闭
     */
    public void setClose(boolean close) {
        isClose = close;
    }

    /**
     * 设置状态
     *
     * @param state 检测状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置标题
     *
     * @param title 检测标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置类型
     *
     * @param type 检测类型
     */
    public void setType(int type) {
        this.type = type;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the count first, then the text and flag alternately for each line; readObject
        // reads them in exactly this order.
        out.writeInt(contentList.size());
        for (Pair<String, Boolean> pair : contentList) {
            out.writeObject(pair.first);
            out.writeObject(pair.second);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        contentList = new ArrayList<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String first = (String) in.readObject();
            Boolean second = (Boolean) in.readObject();
            contentList.add(new Pair<>(first, second));
        }
    }
}
