/*
 * Stress-tests message sending by building a chosen number of random text messages for one chat id
 * and sending them strictly one after another. The send button resets the counters, fills the
 * pendingMessages queue, registers sendListener under the chat id and sends the first message.
 * Each success or failure callback updates the counters, redraws the result text and calls
 * sendNextMessage, so each send starts only after the previous one finishes. When the queue is
 * empty, the elapsed time since startTime is recorded and shown.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.helper.TextFilter;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.databinding.ActivityTestSendMessageBinding;
import com.obsarex.jimsdk.jetim.builder.MessageModelBuilder;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.listener.PreprocessingCallback;
import com.owen.im.internal.listener.SendMessageListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class TestSendMsgActivity extends BaseActivity<ActivityTestSendMessageBinding> {
    /**
     * Each message picks one random entry from each of the three 8-word arrays.
     */
    public static final String[] NOUNS = new String[]{"狗", "猫", "树", "车", "书", "钱", "房子", "人"};

    public static final String[] VERBS = new String[]{"跑", "跳", "走", "看", "吃", "喝", "玩", "写"};
    public static final String[] FEELINGS = new String[]{"开心", "难过", "兴奋", "疲惫", "健康", "生病", "快乐", "悲伤"};
    /**
     * Used as the chat id, the sender uid and the listener key.
     */
    public String chatId;
    public int totalCount;
    /**
     * elapsedTime is set only when the queue runs empty.
     */
    public long startTime, elapsedTime;
    /**
     * Counting, refreshing and then sending the next message in both outcomes is what keeps the
     * sends sequential. onPreprocessing only logs.
     */
    public SendMessageListener sendListener = new SendMessageListener() {
        @Override
        public void onSendFailed(MsgBean msgBean, Throwable e) {
            LogUtils.dTag("TestSendMsgActivity", "onError: 发送失败" + msgBean);
            failCount.incrementAndGet();
            showResult();
            sendNextMessage();
        }

        @Override
        public void onPreprocessing(MsgBean msgBean, PreprocessingCallback callback) {
            LogUtils.dTag("TestSendMsgActivity", "onSuccess: 保存成功" + msgBean);
        }

        @Override
        public void onSendSucceeded(MsgBean msgBean) {
            LogUtils.dTag("TestSendMsgActivity", "onSuccess: 发送成功" + msgBean);
            successCount.incrementAndGet();
            showResult();
            sendNextMessage();
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, TestSendMsgActivity.class);
        context.startActivity(starter);

    }

    @Override
    public void initView() {

    }

    /**
     * A FIFO queue; sendNextMessage takes entries from index 0.
     */
    public List<MessageModel> pendingMessages = new ArrayList<>();
    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failCount = new AtomicInteger(0);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent() {
        Random random = new Random();
        // The previous run's listener is removed under the old chatId before that field is
        // overwritten.
        click(mBinding.sendBtn, view -> {
            if (!TextUtils.isEmpty(chatId)) {
                OIM.getInstance().getMessageManager().removeSendMessageListener(chatId);
            }
            totalCount = 0;
            successCount.set(0);
            failCount.set(0);
            chatId = mBinding.idEdt.getText().toString();
            if (TextUtils.isEmpty(chatId)) return;
            try {
                // Non-numeric input ends the run with the counters already reset to zero.
                totalCount = Integer.valueOf(mBinding.numEdt.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The group radio button gives chat type 1; any other choice gives 0.
            int chatType = mBinding.rg.getCheckedRadioButtonId() == R.id.group_rb ? 1 : 0;
            if (totalCount <= 0) return;
            pendingMessages.clear();
            for (Integer index = 1; index <= totalCount; index++) {
                String noun = NOUNS[random.nextInt(NOUNS.length)];
                String verb = VERBS[random.nextInt(VERBS.length)];
                String feeling = FEELINGS[random.nextInt(FEELINGS.length)];
                // For example, index 3 with picks "狗", "跑" and "开心" gives "3. 狗 跑 开心。" before
                // filtering. The first element of the filter result is used as the content.
                String content = TextFilter.filter(String.format("%s. %s %s %s。", index, noun, verb, feeling)).first;
                MessageModel messageModel = MessageModelBuilder.getInstance().buildText(content, null);
                messageModel.setChatId(chatId);
                messageModel.setFromUid(chatId);
                messageModel.setChatType(chatType);
                messageModel.setMsgStatus(1);
                pendingMessages.add(messageModel);
            }
            // Taken after the queue is built, so build time is not part of the measured time.
            startTime = System.currentTimeMillis();
            showResult();
            // Registered before the first send so the first callback is not missed.
            OIM.getInstance().getMessageManager().addSendMessageListener(chatId, sendListener);
            sendNextMessage();

        });
    }

    /**
     * When the queue has messages, it converts the head message to a MsgBean and hands it to the
     * SDK. The next call comes from sendListener.
     */
    public final void sendNextMessage() {
        if (pendingMessages.size() == 0) {
            elapsedTime = System.currentTimeMillis() - startTime;
            showResult();
            return;
        }
        MessageModel messageModel = pendingMessages.remove(0);
        if (messageModel == null) return;
        MsgBean msgBean = OIMMsgBeanConverterUtils.toMsgBean(messageModel);
        OIM.getInstance().getMessageManager().prepareAndSendMessage(msgBean);
    }

    /**
     * The sent count is success plus failure. The time is in milliseconds and stays 0 until the
     * first run finishes.
     */
    public final void showResult() {
        mBinding.resultTv.setText(String.format("发 送 的 消 息总数： %s；\n" +
                "已发送的消息数量： %s；\n" +
                "发送成功消息数量： %s；\n" +
                "发送失败消息数量： %s；\n" +
                "发   送   总   耗   时： %s", totalCount, successCount.get() + failCount.get(), successCount.get(), failCount.get(), elapsedTime));
    }
}
