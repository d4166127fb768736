/*
 * Shows the message history of one conversation, whose id arrives in the "id" extra, as a list
 * where tapping any item opens the sign-in screen. initView reads the id, builds the adapter over
 * the messages list, registers historyCallback for that id, requests the first page and marks the
 * conversation read. Older pages load on pull-up, anchored on the adapter's first message, and
 * arrive through the same callback. onDestroy unregisters the callback.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.im.chat.databinding.ActivityGroupSendListBinding;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.adapter.AcSignInHelperRvAdapter;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;
import com.owen.im.OIMCenter;
import com.owen.im.callback.interfaces.HistoryMessageCallback;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.task.GetChatHistoryMessageTask;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignInHelperActivity extends BaseActivity<ActivityGroupSendListBinding> {

    /**
     * Handed to the adapter at construction; loadHistory sends its size as the paging offset.
     */
    public final List<MessageModel> messages = new CopyOnWriteArrayList<>();
    public String conversationId;
    public AcSignInHelperRvAdapter adapter;
    /**
     * Total message count last reported by onNewMessages, passed along with each history request.
     */
    public int totalCount = 0;

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.refreshLayout);

        setTitle(getString(R.string.mine_ac_sign_in_helper_title));

        // Must run before the callback is registered, because it is where conversationId is read
        // from the intent.
        initAdapter();

        OIMCenter.getInstance().registerHistoryCallback(conversationId,historyCallback);

        loadHistory(true,null);

        ConversationEntity conversation = OIM.getInstance().getConversationManager().getConversation(conversationId);
        if(conversation!=null){
            // Marks the conversation read; skipped when the conversation manager has no entry for
            // the id.
            OIM.getInstance().getConversationManager().setReadTag(conversation,0,true);
        }
    }

    @Override
    public void onEvent() {
        mBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * With nothing shown yet, it asks for history with no anchor; otherwise it pages back from the
     * adapter's first message.
     */
    public final void onLoadMore(RefreshLayout unused){
        if(messages.isEmpty()){
            loadHistory(false,null);
        }else{
            loadHistory(false,adapter.getFirstMessage());
        }
    }

    /**
     * Every item leads to the same sign-in screen; the position is ignored.
     */
    public final void onItemClick(BaseQuickAdapter adapter, View unused, int position){
        SignInActivity.start(this);
    }

    private void initAdapter(){
        conversationId = getIntent().getStringExtra("id");

        adapter=new AcSignInHelperRvAdapter(messages);

        mBinding.rv.setAdapter(adapter);
    }

    /**
     * Builds the paging anchor from firstItem's id, time and status; with a null item, no anchor
     * is sent. Statuses 1 and 2 pass through, 3 is sent as -1 and any other value as 0, so a
     * status of 5 becomes 0.
     */
    public void loadHistory(boolean refresh, MessageModel firstItem){
        GetChatHistoryMessageTask.MsgInfoBean info= null;
        if(firstItem!=null){
            info=new GetChatHistoryMessageTask.MsgInfoBean();

            info.setMsgId(firstItem.getsMsgId());
            info.setMsgTime(firstItem.getMsgTime());

            switch (firstItem.getMsgStatus()){
                case 1:
                    info.setStatus(1);
                    break;
                case 2:
                    info.setStatus(2);
                    break;
                case 3:
                    info.setStatus(-1);
                    break;
                default:
                    info.setStatus(0);
            }
        }
        OIM.getInstance().getMessageManager().loadChatHistory(conversationId,refresh,false,info,messages.size(),totalCount);
    }

    public HistoryMessageCallback historyCallback = new HistoryMessageCallback() {
        @Override
        public void onHistoryLoaded(List<MsgBean> msg, boolean complete) {
            List<MessageModel> models = OIMMsgBeanConverterUtils.toMessageModels(msg);

            // Both the refresh and load-more indicators are stopped for every batch, whichever
            // action started it.
            mBinding.refreshLayout.finishRefresh();
            mBinding.refreshLayout.finishLoadMore();
            // A complete result replaces the list and scrolls to its last item; a partial one is
            // inserted at the top as older messages.
            if(complete){
                adapter.setList(models);

                mBinding.rv.scrollToPosition(messages.size()-1);
            }else{
                adapter.addData(0,models);
            }
        }

        @Override
        public void onNewMessages(List<MsgBean> newMessage, int totalCount) {
            // Zero or negative counts are ignored, so an earlier positive total is kept.
            if(totalCount>0){
                SignInHelperActivity.this.totalCount = totalCount;
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keyed by the same conversationId used at registration.
        OIMCenter.getInstance().removeHistoryCallback(conversationId);
    }

    public static AcSignInHelperRvAdapter getAdapter(SignInHelperActivity activity){
        return activity.adapter;
    }

    /**
     * Stores the count and returns it unchanged.
     */
    public static int setTotalCount(SignInHelperActivity activity, int totalCount){
        activity.totalCount = totalCount;
        return totalCount;
    }

    public static void start(Context context,String conversationId){
        Intent intent=new Intent(context,SignInHelperActivity.class);
        intent.putExtra("id",conversationId);
        context.startActivity(intent);
    }
}
