/*
 * Shows the messages packed inside a merged (forwarded) chat message, and lets the user open
 * nested merged messages the same way. initView reads the intent extras and either finishes or
 * sets up the list. It then calls loadMergeMessage, which fetches the merged message off the UI
 * thread through OIM's message manager. renderMessages runs on success, failure and cancel alike;
 * it hides the loading dialog and either fills the adapter or shows an error and finishes. onEvent
 * routes taps on list items to image preview, voice playback on the shared VoicePlayer, file
 * details, link pages or a deeper copy of this screen one layer down.
 */
package com.obsarex.im.chat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.audio.VoicePlayListener;
import com.obsarex.base.audio.VoicePlayer;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.base.view.web.ChatLinkActivity;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.ForwardDetailAdapter;
import com.obsarex.im.chat.databinding.ActivityForwardDetailBinding;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.chat.viewholder.BaseMessageHolder;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.jetim.model.MessageModel;
import com.obsarex.jimsdk.jetim.model.content.chat.MsgVoiceContent;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.mediapick.PicturePreviewUtil;
import com.obsarex.mediapick.PreviewModel;
import com.owen.im.OIM;
import com.owen.im.internal.model.message.MergeForwardMessage;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForwardDetailActivity extends BaseActivity<ActivityForwardDetailBinding> {
    public String chatId;
    public String msgFp;
    /**
     * Which merged message to load inside the root message msgFp. For a top-level open it is unset
     * and falls back to msgFp; a nested open sets it to the tapped item's clientSeq.
     */
    public String curMsgFp;
    public boolean isGroup;
    /**
     * Nesting depth, starting at 1 for a top-level open; each nested open passes layers + 1.
     */
    public int layers;
    /**
     * Read once from the SDK config when the activity is built. Once layers exceeds it, the
     * adapter gets a true flag and nested-forward taps are ignored. For example, with a limit of
     * 3, the fourth screen opens but cannot open a fifth.
     */
    public final int maxLayers = JIMSdk.getInstance().getConfig().getMaxForwardLayers();

    /**
     * Stays null until the background load succeeds; refreshItem and renderMessages both check it
     * before touching the list.
     */
    public MergeForwardMessage mergeMessage = null;

    public static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public ForwardDetailAdapter adapter;

    /**
     * Top-level entry point: depth 1 and no curMsgFp, so initView uses msgFp for both.
     */
    public static void start(Context context, String chatId, String msgFp, boolean isGroup) {
        startWithLayers(context, chatId, msgFp, isGroup, 1);
    }

    public static void startWithLayers(Context context, String chatId, String msgFp, boolean isGroup, int layers) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msgFp);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("layers", layers);
        context.startActivity(intent);
    }

    /**
     * Keeps the root chatId and msgFp and adds curMsgFp, so the loader can find a nested merged
     * message inside the root one.
     */
    public static void startNested(Context context, String chatId, String msgFp, String curMsgFp, boolean isGroup, int layers) {
        Intent intent = new Intent(context, ForwardDetailActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("msgFp", msgFp);
        intent.putExtra("curMsgFp", curMsgFp);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("layers", layers);
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the app-wide voice player so a voice message stops when this screen leaves the
        // foreground.
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().pause();
        }
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.rv);
        this.chatId = getIntent().getStringExtra("chatId");
        this.msgFp = getIntent().getStringExtra("msgFp");
        this.curMsgFp = getIntent().getStringExtra("curMsgFp");
        this.isGroup = getIntent().getBooleanExtra("isGroup", false);
        this.layers = getIntent().getIntExtra("layers", 1);

        if (TextUtils.isEmpty(this.curMsgFp)) {
            this.curMsgFp = this.msgFp;
        }

        // With either id missing the screen closes at once and adapter is never created, which is
        // why onEvent and onDestroy guard against a null adapter.
        if (TextUtils.isEmpty(this.chatId) || TextUtils.isEmpty(this.msgFp)) {
            ToastUtil.show(R.string.chat_file_detail_error_no_such_msg);
            finish();
        } else {
            disableItemAnimator();
            initAdapter();
            styleTitle();
            loadMergeMessage();
        }
    }

    private void disableItemAnimator() {
        if (mBinding.rv.getItemAnimator() == null) return;
        // Voice progress calls notifyItemChanged again and again; with no animator those rows
        // redraw in place instead of running a change animation each time.
        mBinding.rv.setItemAnimator(null);
    }

    private void initAdapter() {
        // The second argument is true only beyond the depth limit, e.g. layers 4 with a limit of
        // 3.
        adapter = new ForwardDetailAdapter(isGroup, layers > maxLayers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.rv.setLayoutManager(layoutManager);
        mBinding.rv.setAdapter(adapter);

        mBinding.rv.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_chat, true));
        mBinding.rv.setHasFixedSize(true);
    }

    private void styleTitle() {
        TextView mTvCenterTitle = this.mTvCenterTitle;
        if (mTvCenterTitle != null) {
            mTvCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.dp2px(getApplicationContext(), 16));
            this.mTvCenterTitle.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onEvent() {
        // initView may have finished early without creating the adapter.
        if (adapter == null) return;
        adapter.setActionCallback(new BaseMessageHolder.OnMsgActionCallback() {
            @Override
            public void onAction(int position, int type, int msgType, boolean isGroup, String data) {
                // The position indexes the adapter's current data list directly.
                MessageModel entity = adapter.getData().get(position);
                if (entity == null) return;

                // msgType 0 items switch on the action type; msgType 6 opens the tapped link.
                // Other combinations do nothing.
                if (msgType == 0) {
                    switch (type) {
                        case 1:
                        case 2: {
                            // Images with no original path are not previewed.
                            if (entity.getMessageTypeBaseModel().getOriginPath() == null) return;
                            previewImage(entity);
                            break;
                        }
                        case 4: {
                            playVoiceMessage(entity, true);
                            break;
                        }
                        case 5: {
                            if (entity.getMessageTypeBaseModel().getOriginPath() == null) return;
                            openFileDetail(entity);
                            break;
                        }
                        case 18: {
                            // nested forwards stop opening once the layer limit is exceeded
                            if (layers > maxLayers) {
                                return;
                            }
                            openNestedDetail(entity);
                            break;
                        }
                    }
                } else if (msgType == 6) {
                    // Opens the link text passed in data, tagged with the message's clientSeq.
                    ChatLinkActivity.start(ForwardDetailActivity.this, 1, data, "" + entity.getClientSeq());
                }
            }

            @Override
            public void onResend(MessageModel messageModel) {
            }
        });
    }

    public final void previewImage(MessageModel entity) {
        // GIF handling is decided by the message's own type, not by the action type that routed
        // here.
        boolean isGif = entity.getMessageType() == 2;

        // Both the preview and original paths go through getFullUrl before being handed to the
        // picture viewer.
        PreviewModel previewModel = new PreviewModel(
                formatMessageText(entity.getMessageTypeBaseModel().getPreviewPath()),
                formatMessageText(entity.getMessageTypeBaseModel().getOriginPath()),
                isGif
        );

        PicturePreviewUtil.preview(this, previewModel);
    }

    public final void playVoiceMessage(MessageModel curEntity, boolean fromActionClick) {
        // The cast expects voice content, which action type 4 provides.
        MsgVoiceContent voiceContent = (MsgVoiceContent) curEntity.getMessageTypeBaseModel();
        // Works as a toggle: a playing item is stopped and its flag cleared; otherwise playback
        // starts with callbacks that reset progress on start, update it on progress and clear the
        // flag on completion. Each callback redraws the row.
        if (voiceContent.isPlay()) {
            VoicePlayer.getInstance().stop();
            voiceContent.setPlay(false);
        } else {
            // Only the second element of the path pair is given to the player.
            Pair<String, String> filePair = MessageExtUtils.getVoicePathPair(curEntity);
            voiceContent.setPlay(true);
            VoicePlayer.getInstance().play(new VoicePlayListener() {
                @Override
                public void onComplete(String voiceUrl) {
                    voiceContent.setPlay(false);
                    refreshItem(curEntity);
                }

                @Override
                public void onStart(String voiceUrl) {
                    curEntity.setProgress(0);
                    voiceContent.setPlay(true);
                    refreshItem(curEntity);
                }

                @Override
                public void onProgress(String voiceUrl, int progress) {
                    curEntity.setProgress(progress);
                    refreshItem(curEntity);
                }
            }, "" + curEntity.getClientSeq(), filePair.second, this, fromActionClick);
        }
        // Redraws the row in both branches, so the play or stop state shows before any player
        // callback arrives.
        refreshItem(curEntity);
    }

    public final void openNestedDetail(MessageModel curEntity) {
        // Opens a deeper copy of this screen for the tapped item, one layer further down.
        startNested(this, chatId, msgFp, curEntity.getClientSeq(), isGroup, layers + 1);
    }

    public final void openFileDetail(MessageModel curEntity) {
        Intent intent = new Intent(this, FileDetailActivity.class);
        intent.putExtra("chatId", chatId);
        // The file screen gets the tapped item's clientSeq as its msgFp, not the root message id.
        intent.putExtra("msgFp", curEntity.getClientSeq());
        intent.putExtra("isGroup", isGroup);
        startActivity(intent);
    }

    public final String formatMessageText(String text) {
        return MessageExtUtils.getFullUrl(text);
    }

    @Override
    public void onDestroy() {
        // The adapter is null when initView finished early; the exception is swallowed so that
        // super.onDestroy and the player teardown still run.
        try {
            mBinding.rv.setAdapter(null);
            adapter.release();
        } catch (Exception ignore) {
        }
        super.onDestroy();
        // Tears down the shared voice player along with this screen.
        VoicePlayer.getInstance().onDestroy();
    }

    private void refreshItem(MessageModel curEntity) {
        if (adapter == null || mergeMessage == null) return;
        // Finds the row by list lookup on the model object, so the exact instance held by the
        // adapter must be passed in.
        int index = adapter.getData().indexOf(curEntity);
        adapter.notifyItemChanged(index);
    }

    private void loadMergeMessage() {
        // The dialog stays up until renderMessages hides it, whichever callback fires.
        showLoadingDialog("");
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<MergeForwardMessage>() {
            @Override
            public MergeForwardMessage doInBackground() throws Throwable {
                // The lookup needs the root id, the target id and the depth.
                return OIM.getInstance().getMessageManager().getMergeForwardMessage(chatId, msgFp, curMsgFp, layers);
            }

            @Override
            public void onSuccess(MergeForwardMessage result) {
                mergeMessage = result;
                renderMessages();
            }

            @Override
            public void onFail(Throwable t) {
                // On failure or cancel, mergeMessage is still null, so renderMessages shows the
                // error toast and closes the screen.
                renderMessages();
            }

            @Override
            public void onCancel() {
                renderMessages();
            }
        });

    }

    public final void renderMessages() {
        hideDialog();
        // A result with no message beans is handled the same as no result at all.
        if (mergeMessage == null || mergeMessage.getMsgBeans() == null) {
            ToastUtil.show(R.string.chat_file_detail_error_no_such_msg);
            finish();
            return;
        }

        setTitle(mergeMessage.getTitle());
        // Message beans from the SDK are converted to the app's MessageModel list before display.
        adapter.setMessages(OIMMsgBeanConverterUtils.toMessageModels(mergeMessage.getMsgBeans()));
    }
}
