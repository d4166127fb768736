/*
 * Orders conversations with pinned ones first, then by read sequence from highest to lowest, then
 * by conversation id ascending to break ties.
 */
package com.obsarex.im.utils;

import com.obsarex.jimsdk.jetim.model.conversation.ConversationInfoEx;

import java.util.Comparator;

// 自定义比较器
public class ConversationComparator implements Comparator<ConversationInfoEx> {
    @Override
    public int compare(ConversationInfoEx conInfo1, ConversationInfoEx conInfo2) {
        if (conInfo1.getConversationInfo().isTop() != conInfo2.getConversationInfo().isTop()) {
            // The arguments are swapped so true sorts first: with conInfo1 pinned and conInfo2
            // not, Boolean.compare(false, true) returns -1 and conInfo1 comes first.
            return Boolean.compare(conInfo2.getConversationInfo().isTop(), conInfo1.getConversationInfo().isTop());
        }
        if (conInfo1.getConversationInfo().getConversationReadSeq() != conInfo2.getConversationInfo().getConversationReadSeq()) {
            return Long.compare(conInfo2.getConversationInfo().getConversationReadSeq(), conInfo1.getConversationInfo().getConversationReadSeq());
        }
        return conInfo1.getConversationInfo().getConversation().getConversationId().compareTo(conInfo2.getConversationInfo().getConversation().getConversationId());
    }
}
