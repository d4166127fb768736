/*
 * Represents a merged-forward bundle, a title, a type and a list of messages, kept both as MsgBean
 * objects and as a ForwardMessage protobuf. Building from beans walks the list and, for any bean
 * that itself carries a merged forward, rebuilds that nested ForwardMessage through the same
 * method, so the nesting is copied into the protobuf. Parsing from bytes goes the other way,
 * turning each IMChatMessage back into a MsgBean through IMMessageFactory with the depth raised by
 * one, and stops expanding once the depth passes OIM's maximum forward depth. fromNotParseAll
 * picks a starting depth at or past that limit to control how much is expanded.
 */
package com.owen.im.internal.model.message;

import com.google.protobuf.InvalidProtocolBufferException;
import com.owen.im.OIM;
import com.owen.im.internal.build.IMMessageFactory;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.logger.SDKLogger;
import com.owen.im.proto.message.ForwardMessage;
import com.owen.im.proto.message.IMChatMessage;

import java.util.ArrayList;
import java.util.List;

public class MergeForwardMessage extends MsgContent {
    //显示标题
    private String title;
    private int type;//区分

    private List<MsgBean> mMsgBeans;
    private ForwardMessage mForwardMessage;
    //当前的构造递归层级
    private int mCurrentLevel = 0;

    public MergeForwardMessage(String title, int type, List<MsgBean> msgBeans) {
        this.title = title;
        this.type = type;
        // Stores the caller's list reference as given, so later changes to that list show through
        // getMsgBeans but not in the already built protobuf.
        this.mMsgBeans = msgBeans;

        ForwardMessage.Builder builder = ForwardMessage.newBuilder();
        // Type and title go on the top-level builder first; buildForwardMessage only adds the
        // message list and builds.
        builder.setType(type).setTitle(title);
        mForwardMessage = buildForwardMessage(builder, msgBeans);
    }

    //收取的合并消息中的 如果内部还有消息 那么就会递归创建其他层级

    /**
     * authState 指当前合并消息的解析层级 0 表示顶层的合并消息
     * 超过允许的层级时 只解析标题和类型
     */
    public MergeForwardMessage(byte[] bytes, int authState) {
        try {
            mForwardMessage = ForwardMessage.parseFrom(bytes);
            title = mForwardMessage.getTitle();
            type = mForwardMessage.getType();

            //完全解析策略
            if (authState > OIM.getInstance().getMaxForwardDepth())
                return;

            // Reached only when authState is at most the maximum depth; otherwise mMsgBeans stays
            // null. Example: with a maximum of 2, authState 2 is expanded and its children are
            // handed level 3.
            List<IMChatMessage> messageListList = mForwardMessage.getMessageListList();
            mMsgBeans = new ArrayList<>();

            //还原 消息集
            for (IMChatMessage im : messageListList) {
                // Passing authState + 1 lets the factory know how deep the child sits, so a merged
                // forward inside it is parsed against the same limit one level lower.
                MsgBean msgBean = IMMessageFactory.createMsgBean(im, authState + 1);
                mMsgBeans.add(msgBean);
            }
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure the exception is only printed: mForwardMessage, title and
            // mMsgBeans stay null and type stays 0.
            e.printStackTrace();
        }
    }


    /**
     * 递归构造嵌套 合并消息
     * 也就是当内部消息体是合并消息类型的时候
     * 其对应的子消息体 同样递归构造
     *
     * @param builder  当前层级的合并消息构造器
     * @param msgBeans 当前层级包含的消息
     * @return 构造完成的合并消息
     */
    private ForwardMessage buildForwardMessage(ForwardMessage.Builder builder, List<MsgBean> msgBeans) {
        // mCurrentLevel is raised on every entry and never lowered, so it ends as the number of
        // forward bodies built for this instance, not the deepest level. Example: a top level
        // holding two merged forwards with no deeper nesting ends at 3.
        mCurrentLevel++;
        // Logs the running count of bodies built so far.
        SDKLogger.d("\u5f53\u524d\u6784\u9020\u5c42\u7ea7----\u300b" + mCurrentLevel);
        List<IMChatMessage> messageList = new ArrayList<>();
        for (MsgBean mMsgBean : msgBeans) {
            // The builder derived from the bean is kept open so a nested forward body can be
            // attached before it is built.
            IMChatMessage.Builder chatMessageBuilder = IMMessageFactory.createChatMessageBuilder(mMsgBean);//派生 消息集体
            //只有合并消息需要处理
            if (mMsgBean.getMergeForwardMessage() != null) {
                ForwardMessage.Builder messageBuilder = ForwardMessage.newBuilder();
                // Reads the nested bean's own ForwardMessage, so that nested content must already
                // hold a non-null protobuf.
                ForwardMessage forwardMessage = mMsgBean.getMergeForwardMessage().getForwardMessage();
                messageBuilder.setTitle(forwardMessage.getTitle());
                messageBuilder.setType(forwardMessage.getType());

                // The nested messages are turned back into beans so the recursive call can treat
                // them like the top-level list; an empty nested list yields an empty child body.
                List<MsgBean> childMsgBeans = new ArrayList<>();
                if (forwardMessage.getMessageListList() != null)
                    for (IMChatMessage im : forwardMessage.getMessageListList()) {
                        childMsgBeans.add(IMMessageFactory.createMsgBean(im));
                    }
                //如果当前信息是合并消息嵌套 递归创建构建body
                chatMessageBuilder.setForwardMessage(buildForwardMessage(messageBuilder, childMsgBeans));
            }

            // Messages are added in the order of the input list, which is the order they keep in
            // the protobuf.
            messageList.add(chatMessageBuilder.build());
        }
        return builder.addAllMessageList(messageList).build();
    }

    public static MergeForwardMessage from(byte[] bytes) {
        // Depth 0 marks the top-level bundle, so with any non-negative maximum its messages are
        // expanded.
        return from(bytes, 0);
    }

    public static MergeForwardMessage from(byte[] bytes, int authState) {
        return new MergeForwardMessage(bytes, authState);
    }

    /**
     * hasNoticeCheck true starts past the limit, so only title and type are read and mMsgBeans
     * stays null; false starts at the limit, so the top-level messages are expanded once and each
     * child is handed maximum + 1. Example with a maximum of 3: true gives 4 and no messages,
     * false gives 3 and one expanded level.
     */
    public static MergeForwardMessage fromNotParseAll(byte[] bytes, boolean hasNoticeCheck) {
        int connectionState;
        //完全解析策略
        if (hasNoticeCheck) {
            connectionState = OIM.getInstance().getMaxForwardDepth() + 1;
        } else {
            connectionState = OIM.getInstance().getMaxForwardDepth();
        }
        return new MergeForwardMessage(bytes, connectionState);
    }

    public static MergeForwardMessage obtain(int type, String title, List<MsgBean> msgBeans) {
        return new MergeForwardMessage(title, type, msgBeans);
    }

    public ForwardMessage getForwardMessage() {
        return mForwardMessage;
    }

    public List<MsgBean> getMsgBeans() {
        return mMsgBeans;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the protobuf only; title, type and mMsgBeans keep their values, and the other
     * setters likewise change one field without touching the protobuf.
     */
    public void setForwardMessage(ForwardMessage forwardMessage) {
        this.mForwardMessage = forwardMessage;
    }

    public void setMsgBeans(List<MsgBean> msgBeans) {
        this.mMsgBeans = msgBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MergeForwardMessage{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", mMsgBeans=" + mMsgBeans +
                ", mForwardMessage=" + mForwardMessage +
                ", mCurrentLevel=" + mCurrentLevel +
                '}';
    }
}
