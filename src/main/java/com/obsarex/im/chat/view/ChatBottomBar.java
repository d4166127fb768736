package com.obsarex.im.chat.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.EmojiFragmentAdapter;
import com.obsarex.im.chat.adapter.EmojiPackageAdapter;
import com.obsarex.im.chat.adapter.QuickEmojiAdapter;
import com.obsarex.im.chat.bean.BigEmojiPackage;
import com.obsarex.im.chat.bean.EmojiBean;
import com.obsarex.im.chat.bean.EmojiPackage;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.KeyBoardUtils;
import com.obsarex.im.chat.view.audio.AudioRecorderButton;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.im.chat.view.emoji.EmojiLargeInputFilter;
import com.obsarex.im.chat.view.listener.KeyboardChangeListener;
import com.obsarex.jimsdk.permissions.PermissionsUtils;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.model.message.at.AtUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChatBottomBar extends LinearLayout {
    public AppCompatActivity activity;
    public View rootView;
    public LinearLayout chatLayout;
    public LinearLayout quoteLayout;
    public TextView quoteNameTv;
    public TextView quoteContentTv;
    public ImageView quoteDeleteIv;
    public TextView privateChatTv;
    public ChatInputEditText inputEdt;
    public ImageView leftMenuIv;
    public View anchorView;
    public View chatArea;
    public ImageView emojiIv;
    public ImageView sendIv;
    public ImageView sendAudioIv;
    public ImageView menuImageIv;
    public ImageView menuFileIv;
    public ImageView menuVideoIv;
    public ImageView menuVoiceIv;
    public ImageView menuCollectIv;
    public ImageView menuGeoIv;
    public ImageView menuTranslateIv;
    public RecyclerView quickEmojiRv;

    public int maxLength;
    public List<Integer> emojiCodes;
    public LinearLayout emojiPanel;
    public ConstraintLayout audioPanel;
    public AudioRecorderButton recordButton;
    public TextView voiceLengthTv;
    public TextView tipsTv;
    public ImageView cancelIv;
    public ImageView emojiSearchIv;
    public RecyclerView emojiNavRv;
    public InputMethodManager inputMethodManager;
    public SharedPreferences preferences;
    public String softInputHeightKey = "softInputHeight";
    public int softInputHeight;
    public View contentView;
    public boolean quoteShowing = false;
    public boolean defaultEmojiMode = true;

    public List<EmojiPackage> emojiPackages;
    public EmojiPackageAdapter emojiPackageAdapter;
    public EmojiFragmentAdapter emojiFragmentAdapter;
    public ViewPager2 viewPager;
    public EmojiFragmentAdapter.EmojiFragmentAdapterListener emojiListener = new EmojiFragmentAdapter.EmojiFragmentAdapterListener() {
        @Override
        public void onEmojiClick(View view, EmojiBean emoji) {
            if (emoji.itemType == 2) {
                return;
            }
            String emojiStr = EmojiInputFilter.emojiTexts[emoji.index];
            if (inputEdt.getText().length() + emojiStr.length() > 512) {
                return;
            }
            int index = Selection.getSelectionEnd(getInput().getText());
            if (inputEdt.getText() == null) {
                inputEdt.append(emojiStr);
            } else if (index == -1) {
                inputEdt.append(emojiStr);
            } else {
                inputEdt.getText().insert(index, emojiStr);
            }
        }

        @Override
        public void onDeleteClick() {
            inputEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }

        @Override
        public void onStickerClick(StickersBean sticker) {
            if (callback != null) {
                callback.onStickerSelected(sticker);
            }
        }
    };
    public EmojiManage.OnEmojiModifyListener emojiModifyListener = new EmojiManage.OnEmojiModifyListener() {
        @Override
        public void onLikeEmojiChanged() {
            refreshEmojiAdapter();
        }

        @Override
        public void onEmojiPackageChanged() {
            reloadEmojiPackages();
        }
    };

    public interface OnChatBottomMenuClickListener {
        void onMenuItemClick(int menuId);
    }

    public OnChatBottomMenuClickListener menuClickListener;
    public boolean keyboardChangeEnabled = true;
    public boolean recyclerViewTouchEnabled = true;
    public KeyboardChangeListener keyboardChangeListener;
    public RecyclerView recyclerView;
    public ChatBottomBarCallback callback;
    public String atText;

    public interface ChatBottomBarCallback {
        void onStickerSelected(StickersBean sticker);
        void onQuoteCleared();
        void onAudioRecorded(String audioPath);
        void onAtPressed();
        void onMentionTriggered();
        void onSendMessage(String content, ArrayList<HashMap<String, Object>> atInfo);
    }

    public ChatBottomBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatBottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.getUserUid();
        }
        EmojiManage.getInstance().init(context, userId);
    }

    public final void initView(Context context, @Nullable AttributeSet attrs) {
        bindActivity((AppCompatActivity) context);
        softInputHeight = preferences.getInt("soft_input_height", 0);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_chat_layout, this, true);
        chatLayout = rootView.findViewById(R.id.chat_layout);
        quoteLayout = rootView.findViewById(R.id.bottom_quote_layout);
        quoteNameTv = rootView.findViewById(R.id.bottom_quote_name_tv);
        quoteContentTv = rootView.findViewById(R.id.bottom_quote_content_tv);
        quoteDeleteIv = rootView.findViewById(R.id.bottom_quote_delete_iv);
        privateChatTv = rootView.findViewById(R.id.tv_private_chat);
        inputEdt = rootView.findViewById(R.id.bottom_input_edt);
        leftMenuIv = rootView.findViewById(R.id.bottom_left_menu_iv);
        anchorView = rootView.findViewById(R.id.bottom_chat_pop_anchor_view);
        chatArea = rootView.findViewById(R.id.area_chat);
        emojiIv = rootView.findViewById(R.id.bottom_emoji_iv);
        sendIv = rootView.findViewById(R.id.bottom_send_iv);
        sendAudioIv = rootView.findViewById(R.id.bottom_send_audio);
        menuImageIv = rootView.findViewById(R.id.bottom_menu_image_iv);
        menuFileIv = rootView.findViewById(R.id.bottom_menu_file_iv);
        menuVideoIv = rootView.findViewById(R.id.bottom_menu_video_iv);
        menuVoiceIv = rootView.findViewById(R.id.bottom_menu_voice_iv);
        menuCollectIv = rootView.findViewById(R.id.bottom_menu_collect_iv);
        menuGeoIv = rootView.findViewById(R.id.bottom_menu_geo_iv);
        menuTranslateIv = rootView.findViewById(R.id.bottom_menu_translate_iv);
        quoteContentTv.setFilters(new InputFilter[] {new EmojiInputFilter(getContext(), 18f)});
        setMaxLength(512);

        emojiCodes = new ArrayList<>();
        for (int i = 0; i < EmojiInputFilter.emojiIds.length; i++) {
            emojiCodes.add(EmojiInputFilter.emojiIds[i]);
        }

        initButtonListeners();
        initInputListeners();
        quickEmojiRv = rootView.findViewById(R.id.chat_quick_emoji_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 7);
        quickEmojiRv.setLayoutManager(gridLayoutManager);
        List<EmojiBean> mList = new ArrayList<>();
        mList.add(new EmojiBean(R.drawable.e_02_joy, 1, emojiCodes.indexOf(R.drawable.e_02_joy)));
        mList.add(new EmojiBean(R.drawable.e_04_sweat_smile, 1, emojiCodes.indexOf(R.drawable.e_04_sweat_smile)));
        mList.add(new EmojiBean(R.drawable.e_23_sob, 1, emojiCodes.indexOf(R.drawable.e_23_sob)));
        mList.add(new EmojiBean(R.drawable.e_03_heart_eyes, 1, emojiCodes.indexOf(R.drawable.e_03_heart_eyes)));
        mList.add(new EmojiBean(R.drawable.e_07_yum, 1, emojiCodes.indexOf(R.drawable.e_07_yum)));
        mList.add(new EmojiBean(R.drawable.e_12_scream, 1, emojiCodes.indexOf(R.drawable.e_12_scream)));
        mList.add(new EmojiBean(R.drawable.e_14_smirk, 1, emojiCodes.indexOf(R.drawable.e_14_smirk)));
        BaseQuickAdapter mAdapter = new QuickEmojiAdapter(mList);
        quickEmojiRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onQuickEmojiClick(mList, adapter, view, position));
        EmojiManage.getInstance().addOnEmojiModifyListener(emojiModifyListener);

        refreshMenuVisibility();
    }

    public final void initInputListeners() {
        inputEdt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emojiPanel != null && emojiPanel.isShown()) {
                        clearMessageWeight();
                        hideEmojiPanel(true);
                        hideAudioPanel();
                        postResetMessageWeight();
                    }
                }
                return false;
            }
        });

        inputEdt.setOnEditorActionListener((v, actionId, event) -> false);

        inputEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideAudioPanel();
                    switchSendButton(true);
                }
            }
        });

        inputEdt.setOnMentionInputListener(new ChatInputEditText.OnMentionInputListener() {
            @Override
            public void onMentionInput(String str) {
                if (str.equals("@") || str.equals("＠")) {
                    if (callback != null) {
                        callback.onMentionTriggered();
                    }
                }
            }
        });
    }

    public final void initButtonListeners() {
        quoteDeleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideQuote();
            }
        });

        emojiIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureEmojiPanel(softInputHeight);

                if (emojiPanel != null && emojiPanel.isShown()) {
                    clearMessageWeight();
                    hideEmojiPanel(true);
                    postResetMessageWeight();
                } else {
                    if (KeyBoardUtils.isSoftInputVisible(activity)) {
                        clearMessageWeight();
                        showEmojiLayout();
                        postResetMessageWeight();
                    } else {
                        showEmojiLayout();
                    }

                    // 只在显示表情的时候获取
                    reloadEmojiPackages();
                    refreshEmojiAdapter();

                    hideAudioPanel();
                    switchSendButton(true);
                }
            }
        });

        sendIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEdt.getText().toString();
                if (callback != null && !TextUtils.isEmpty(content)) {
                    callback.onSendMessage(content, getAtInfo());
                    inputEdt.setText("");
                }
            }
        });

        sendAudioIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                hideEmojiPanel(true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAudioRecorder();
                    }
                }, 200L);
            }
        });

        ClickUtils.applySingleDebouncing(menuImageIv, (view) -> onImageMenuClick(view));
        ClickUtils.applySingleDebouncing(menuCollectIv, (view) -> onCollectMenuClick(view));
        ClickUtils.applySingleDebouncing(menuFileIv, (view) -> onFileMenuClick(view));
        ClickUtils.applySingleDebouncing(menuVideoIv, (view) -> onVideoMenuClick(view));
        ClickUtils.applySingleDebouncing(menuVoiceIv, (view) -> onVoiceMenuClick(view));
        ClickUtils.applySingleDebouncing(menuGeoIv, (view) -> onGeoMenuClick(view));
        ClickUtils.applySingleDebouncing(menuTranslateIv, (view) -> onTranslateMenuClick(view));
    }

    public final void showEmojiLayout() {
        int softInputHeight = this.softInputHeight;
        // 如果是第一次打开自定义键盘，没法获取到键盘高度，默认取个高度
        if (softInputHeight <= 0) {
            softInputHeight = dpToPx(300);
        }

        hideKeyboard();
        String logMessage = String.format("showEmotionLayout: softInputHeight==%s ，default == %s", softInputHeight, dpToPx(300));

        softInputHeight = Math.max(softInputHeight, dpToPx(300));
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = softInputHeight;

        emojiIv.setImageResource(R.drawable.ic_chat_emoji_checked);
        emojiPanel.setVisibility(View.VISIBLE);

        emojiPanel.requestLayout();
        Objects.requireNonNull(getRecyclerView().getLayoutManager()).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
    }

    public final void ensureEmojiPanel(int panelHeight) {
        if (emojiPanel == null) {
            View view = ((ViewStub) rootView.findViewById(R.id.bottom_emoji_stub)).inflate();

            // 表情面板
            emojiPanel = view.findViewById(R.id.emoji_panel_ll);
            // 修改 EmotionLayout 的高度为软键盘的高度
            ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
            // 当软键盘高度低于最低高度的时候，则用最低的高度
            params.height = Math.max(panelHeight, dpToPx(300));
            emojiPanel.setLayoutParams(params);
            emojiSearchIv = view.findViewById(R.id.emoji_search_iv);
            emojiNavRv = view.findViewById(R.id.rv_emoji_nav);
            viewPager = view.findViewById(R.id.vp);

            initEmojiPager(activity, emojiSearchIv, emojiNavRv);
        }
    }

    public final void showAudioPanel() {
        audioPanel.setVisibility(VISIBLE);
        audioPanel.requestLayout();
        Objects.requireNonNull(getRecyclerView().getLayoutManager()).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
    }

    public final int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public final void requestInputFocus() {
        if (inputEdt == null) {
            return;
        }
        inputEdt.requestFocus();
        inputEdt.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(inputEdt, 0);
                Objects.requireNonNull(getRecyclerView().getLayoutManager()).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
            }
        });
    }

    public final void switchSendButton(boolean showSendButton) {
        if (showSendButton) {
            sendAudioIv.setVisibility(View.GONE);
            sendIv.setVisibility(View.VISIBLE);
        } else {
            sendAudioIv.setVisibility(View.VISIBLE);
            sendIv.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard() {
        if (inputEdt == null) {
            return;
        }
        inputEdt.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(inputEdt.getWindowToken(), 0);
    }

    public final void hideEmojiPanel(boolean focus) {
        if (emojiPanel != null && emojiPanel.isShown()) {
            emojiPanel.setVisibility(View.GONE);
            emojiIv.setImageResource(R.drawable.ic_chat_emoji);
            if (focus) {
                requestInputFocus();
            }
        }
    }

    /** Neither the emoji panel nor the voice panel is open. */
    public boolean isCollapsed() {
        return (emojiPanel == null || emojiPanel.getVisibility() != View.VISIBLE)
                && (audioPanel == null || audioPanel.getVisibility() != View.VISIBLE);
    }

    public final void hideAudioPanel() {
        if (audioPanel != null && audioPanel.isShown()) {
            audioPanel.setVisibility(View.GONE);
        }
    }

    public final void initAudioRecorder() {
        ensureAudioPanel();
        showAudioPanel();
        if (recordButton != null) {
            recordButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioRecorderListener() {
                @Override
                public void onError() {
                    ToastUtil.show(getResources().getString(R.string.audio_toast_error));
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFinish(String audioPath) {
                    if (callback != null) {
                        callback.onAudioRecorded(audioPath);
                    }
                }

                @Override
                public void onStop(boolean isTooShort) {
                    if (isTooShort) {
                        ToastUtil.show(getResources().getString(R.string.audio_toast_too_short));
                    } else {
                        ToastUtil.show(getResources().getString(R.string.audio_toast_cancel));
                    }
                }
            });

            recordButton.setChangeStateListener(new AudioRecorderButton.ChangeStateListener() {
                @Override
                public void onStateChanged(int state) {
                    if (state == 2) {
                        recordButton.setBackgroundResource(R.drawable.ic_audio_normal);
                        tipsTv.setText(getResources().getString(R.string.audio_slide_cancel_send_right));
                        cancelIv.setImageResource(R.drawable.iv_record_cancel_nor);
                        voiceLengthTv.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                    } else if (state == 3) {
                        recordButton.setBackgroundResource(R.drawable.ic_audio_normal);
                        tipsTv.setText(getResources().getString(R.string.audio_slide_cancel_send_right));
                        cancelIv.setImageResource(R.drawable.iv_record_cancel_nor);
                        voiceLengthTv.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                    } else if (state == 4) {
                        recordButton.setBackgroundResource(R.drawable.ic_audio_normal);
                        tipsTv.setText(getResources().getString(R.string.audio_up_cancel_send));
                        cancelIv.setImageResource(R.drawable.iv_record_cancel_press);
                        voiceLengthTv.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
                    } else if (state == 5) {
                        recordButton.setBackgroundResource(R.drawable.ic_audio_normal);
                        tipsTv.setText(getResources().getString(R.string.audio_press_tips));
                        cancelIv.setImageResource(R.drawable.iv_record_cancel_nor);
                        voiceLengthTv.setTextColor(ColorUtils.getColor(R.color.color_2E3033_C2C5CC));
                        voiceLengthTv.setText("• 00:00");
                    }
                }
            });
        }
    }

    public void reloadEmojiPackages() {
        EmojiManage.getInstance().refreshBigEmojiPackages(new Utils.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int currentItem = viewPager.getCurrentItem();
                            String currentId = emojiPackages.get(currentItem).id;
                            List<EmojiPackage> packages = EmojiManage.getEmojiPackages();
                            List<BigEmojiPackage> bigEmojiPackages = EmojiManage.getInstance().getBigEmojiPackages();
                            emojiPackages.clear();
                            emojiPackages.addAll(packages);
                            emojiPackages.addAll(bigEmojiPackages);
                            boolean selected = false;
                            if (currentItem < emojiPackages.size()
                                    && emojiPackages.get(currentItem).id.equals(currentId)) {
                                emojiPackages.get(currentItem).isSelect = true;
                                selected = true;
                            }
                            emojiFragmentAdapter.notifyDataSetChanged();
                            emojiPackageAdapter.notifyDataSetChanged();
                            // 原来选中的表情包已不在原位置时回到第一页
                            if (!selected && viewPager != null) {
                                viewPager.setCurrentItem(0);
                            }
                            emojiFragmentAdapter.updateBigEmojiPackages();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void refreshEmojiAdapter() {
        try {
            if (viewPager != null) {
                int tempIndex = viewPager.getCurrentItem();
                emojiFragmentAdapter.refreshLikeEmojiFragment(tempIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void postResetMessageWeight() {
        inputEdt.postDelayed(() -> restoreMessageWeight(), 200L);
    }

    public final void clearMessageWeight() {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        ((LinearLayout.LayoutParams) layoutParams).height = contentView.getHeight();
        ((LinearLayout.LayoutParams) layoutParams).weight = 0f;
    }

    public final void restoreMessageWeight() {
        if (emojiPanel != null && emojiPanel.isShown()) {
            emojiPanel.requestLayout();
        }
        ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1f;
    }

    public void refreshMenuVisibility() {
        if (SpManager.getInstance().isUpFile()) {
            menuFileIv.setVisibility(View.VISIBLE);
        } else {
            menuFileIv.setVisibility(View.GONE);
        }

        if (SpManager.getInstance().isUpImageVideoFile()) {
            menuImageIv.setVisibility(View.VISIBLE);
        } else {
            menuImageIv.setVisibility(View.GONE);
        }
    }

    public void showQuote(String name, String content) {
        if (chatArea.getVisibility() == View.GONE) {
            hideQuote();
            return;
        }
        quoteShowing = true;
        quoteLayout.setVisibility(View.VISIBLE);
        quoteNameTv.setText(name);
        quoteContentTv.setText(":" + content);

        if (emojiPanel != null && emojiPanel.isShown()) {
            clearMessageWeight();
            hideEmojiPanel(true);
            postResetMessageWeight();
        } else {
            requestInputFocus();
        }
    }

    public void hideQuote() {
        quoteLayout.setVisibility(View.GONE);
        quoteNameTv.setText("");
        quoteContentTv.setText("");
        if (this.callback != null) {
            this.callback.onQuoteCleared();
        }
        quoteShowing = false;
    }

    public void hideInputIfEmpty() {
        if ((emojiPanel == null || !emojiPanel.isShown())
                && (getInput() == null || getInput().getText().length() <= 0)
                && !quoteShowing) {
            inputEdt.clearFocus();
            switchSendButton(false);
        }
    }

    public void clearInput() {
        inputEdt.setText("");
    }

    public void showPrivateChat(String nickname) {
        chatArea.setVisibility(GONE);
        privateChatTv.setVisibility(VISIBLE);
        quickEmojiRv.setVisibility(GONE);
        hideQuote();
        clearInput();
        setPrivateChatText(nickname);
    }

    public void restoreChatArea() {
        setPrivateChatText("");
        privateChatTv.setVisibility(GONE);
        chatArea.setVisibility(VISIBLE);
    }

    public void setPrivateChatText(String nickname) {
        if (privateChatTv.getVisibility() == VISIBLE) {
            privateChatTv.setText(nickname);
        }
    }

    public final void insertMention(String userId, String userName, boolean showKeyboard) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }

        if (inputEdt == null) {
            return;
        }

        if (null == userId || userId.isEmpty()) {
            return;
        }

        if (inputEdt.getText().length() + userName.length() + 2 > 512) {
            return;
        }

        buildAtText(new ArrayList<String>() {{
            add(userName);
        }}, new ArrayList<String>() {{
            add(userId);
        }});

        Map map = new HashMap();
        map.put("@" + atText, userId);
        inputEdt.setMentionMap(map);

        int index = inputEdt.getSelectionEnd();
        if (index != -1) {
            String name = "@" + atText;
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            ForegroundColorSpan span = new ForegroundColorSpan(ColorUtils.getColor(R.color.colorPrimary));
            builder.setSpan(span, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            inputEdt.getText().insert(index, builder);
            inputEdt.setSelection(index + name.length());
        }

        // 键盘未弹出时，将输入框聚焦，并弹出键盘
        if (showKeyboard) {
            if (KeyBoardUtils.isSoftInputVisible(activity)) {
                return;
            }

            boolean emojiPanelHidden = !(emojiPanel != null && emojiPanel.isShown());
            boolean audioPanelHidden = !(audioPanel != null && audioPanel.isShown());
            boolean allPanelHidden = emojiPanelHidden && audioPanelHidden;

            if (!allPanelHidden) {
                clearMessageWeight();
            }
            hideAudioPanel();
            switchSendButton(true);
            hideEmojiPanel(false);

            if (!allPanelHidden) {
                postResetMessageWeight();
            }

            recyclerViewTouchEnabled = false;
            inputEdt.requestFocus();
            inputMethodManager.showSoftInput(inputEdt, 0);
            inputEdt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerViewTouchEnabled = true;
                }
            }, 1000L);
            return;
        }
    }

    public final void buildAtText(ArrayList<String> nicknameList, ArrayList<String> userIdList) {
        atText = "";
        StringBuilder atStringBuilder = new StringBuilder("");

        for (int i = 0; i < userIdList.size(); i++) {
            if (TextUtils.isEmpty(nicknameList.get(i))) {
                atStringBuilder.append(userIdList.get(i));
                atStringBuilder.append(" ");
                atStringBuilder.append("@");
            } else {
                atStringBuilder.append(nicknameList.get(i));
                atStringBuilder.append(" ");
                atStringBuilder.append("@");
            }
        }

        atText = atStringBuilder.toString();
        if (!atText.isEmpty()) {
            atText = atText.substring(0, atText.length() - 1);
        }
    }

    public final void onImageMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1000);
        }
    }

    public final void onFileMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1003);
        }
    }

    public final void onVideoMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1001);
        }
    }

    public final void onVoiceMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1002);
        }
    }

    public final void onTranslateMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1006);
        }
    }

    public final void onCollectMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1004);
        }
    }

    public final void onGeoMenuClick(View view) {
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(1005);
        }
    }

    public final void onAtButtonClick(View view) {
        if (callback != null) {
            callback.onAtPressed();
        }
    }

    public void setTextWithAtUsers(TextMsgContent textMsgContent) {
        List<AtUser> atUserList = textMsgContent.getAtUsers();
        String content = textMsgContent.getContent();
        String[] sArray = content.split("\\u000b");
        if (sArray.length > 1) {
            for (int i = 0; i < sArray.length; i++) {
                String temp = sArray[i];
                int index = atUserList.indexOf(new AtUser(temp));
                if (index >= 0) {
                    String nickname = atUserList.get(index).getName();
                    insertAtUser(temp, nickname, true);
                } else {
                    if (i != 0 && temp.length() > 1) {
                        temp = temp.substring(1);
                    }
                    inputEdt.append(temp);
                }
            }
        } else {
            inputEdt.setText(content);
        }
    }

    private RecyclerView getRecyclerView() {
        return recyclerView == null ? contentView.findViewById(R.id.rv_msg_data) : recyclerView;
    }

    public final void onQuickEmojiClick(List mList, BaseQuickAdapter adapter, View view, int position) {
        EmojiBean emojiBean = (EmojiBean) mList.get(position);
        if (emojiBean.getItemType() == 2) {
            return;
        }
        switchSendButton(true);
        if (emojiListener != null) {
            emojiListener.onEmojiClick(view, emojiBean);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        inputEdt.setFilters(new InputFilter[] {(new EmojiLargeInputFilter(getContext(), 16f, maxLength > 0 ? maxLength : 512)),
                new InputFilter.LengthFilter(maxLength <= 0 ? 512 : maxLength)});
    }

    public final void initEmojiPager(AppCompatActivity activity, ImageView ivEmoji, RecyclerView recyclerView) {
        if (defaultEmojiMode) {
            emojiPackages = EmojiManage.getEmojiPackages();
        } else {
            emojiPackages = EmojiManage.getBasicEmojiPackages();
            ivEmoji.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_emoji_bottom).setVisibility(View.GONE);
        }

        List<BigEmojiPackage> bigEmojiPackages = EmojiManage.getInstance().getBigEmojiPackages();
        emojiPackages.addAll(bigEmojiPackages);

        emojiFragmentAdapter = new EmojiFragmentAdapter(activity, emojiListener, emojiPackages);
        viewPager.setOffscreenPageLimit(20);
        viewPager.setAdapter(emojiFragmentAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (emojiPackages != null) {
                    for (int i = 0; i < emojiPackages.size(); i++) {
                        emojiPackages.get(i).isSelect = false;
                    }
                    if (position < emojiPackages.size()) {
                        emojiPackages.get(position).isSelect = true;
                        if (recyclerView != null) {
                            recyclerView.smoothScrollToPosition(position);
                        }
                    }
                }
                if (emojiPackageAdapter != null) {
                    emojiPackageAdapter.notifyDataSetChanged();
                }
            }
        });

        ivEmoji.setOnClickListener(v -> onAtButtonClick(v));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // 底部导航栏和表情页联动
        int currentPosition = viewPager.getCurrentItem();
        if (currentPosition < emojiPackages.size()) {
            emojiPackages.get(currentPosition).isSelect = true;
        }
        emojiPackageAdapter = new EmojiPackageAdapter(emojiPackages);
        emojiPackageAdapter.setOnItemClickListener((adapter, view, position) -> onEmojiPackageClick(adapter, view, position));
        recyclerView.setAdapter(emojiPackageAdapter);
    }

    public final void onEmojiPackageClick(BaseQuickAdapter adapter, View view, int position) {
        if (emojiPackages != null) {
            for (int i = 0; i < emojiPackages.size(); i++) {
                emojiPackages.get(i).isSelect = false;
            }
            if (position < emojiPackages.size()) {
                emojiPackages.get(position).isSelect = true;
            }
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void addLeftMenuClick(OnClickListener listener) {
        leftMenuIv.setOnClickListener(listener);
    }

    public ArrayList<HashMap<String, Object>> getAtInfo() {
        if (inputEdt != null) {
            ArrayList mentionList = inputEdt.getMentionList();
            Collections.sort(mentionList, (obj1, obj2) -> compareAtStart((HashMap) obj1, (HashMap) obj2));
            return mentionList;
        } else {
            return null;
        }
    }

    public void setCallback(ChatBottomBarCallback c) {
        callback = c;
    }

    public static int compareAtStart(HashMap obj1, HashMap obj2) {
        if ((int) obj1.get("start") < (int) obj2.get("start")) {
            return -1;
        } else {
            return 1;
        }
    }

    public View getAnchorView() {
        return anchorView;
    }

    public EditText getInput() {
        if (rootView != null) {
            if (inputEdt == null) {
                inputEdt = rootView.findViewById(R.id.bottom_input_edt);
            }
            return inputEdt;
        }
        return null;
    }

    public TextView getQuoteContent() {
        if (rootView != null) {
            return quoteContentTv;
        }
        return null;
    }

    public void setOnChatBottomMenuClickListener(OnChatBottomMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public ImageView getImageMenuWidget() {
        return menuImageIv;
    }

    public ImageView getFileMenuWidget() {
        return menuFileIv;
    }

    public ImageView getVideoCallMenuWidget() {
        return menuVideoIv;
    }

    public ImageView getVoiceCallMenuWidget() {
        return menuVoiceIv;
    }

    public ImageView getTranslateMenuWidget() {
        return menuTranslateIv;
    }

    public ImageView getCollectMenuWidget() {
        return menuCollectIv;
    }

    public ImageView getGeoMenuWidget() {
        return menuGeoIv;
    }

    public void bindActivity(AppCompatActivity activity) {
        this.activity = activity;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        preferences = activity.getSharedPreferences(softInputHeightKey, Context.MODE_PRIVATE);
    }

    public void insertAtUserWithKeyboard(String userId, String userName) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }

        if (inputEdt == null) {
            return;
        }
        insertMention(userId, userName, true);
    }

    public void insertAtUser(String userId, String nickname, boolean keepStar) {
        if (chatArea.getVisibility() == GONE) {
            return;
        }

        if (!keepStar){
            int idx = inputEdt.getSelectionEnd();
            if (idx > 0){
                inputEdt.getText().delete(idx - 1, idx);
            }
        }
        insertMention(userId, nickname, false);
    }

    public void setTranslateImg(int resId){
        menuTranslateIv.setImageResource(resId);
    }

    public boolean isKeyboardChangeEnabled() {
        return keyboardChangeEnabled;
    }

    public void setmEnableKeyboardChange(boolean enable) {
        keyboardChangeEnabled = enable;
    }

    public void setmEnabledRecyclerViewTouch(boolean enable) {
        recyclerViewTouchEnabled = enable;
    }

    public ChatBottomBar setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public void setMenuVisible(int id, boolean visible) {
        switch (id) {
            case 1000:
                menuImageIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1001:
                menuVideoIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1002:
                menuVoiceIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1003:
                menuFileIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1004:
                menuCollectIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1005:
                menuGeoIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 1006:
                menuTranslateIv.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EmojiManage.getInstance().removeOnEmojiModifyListener(emojiModifyListener);
        if (keyboardChangeListener != null) {
            keyboardChangeListener.detach();
        }
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
        keyboardChangeListener = new KeyboardChangeListener(activity, contentView);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public int getExtraHeight() {
                return 0;
            }

            @Override
            public void onKeyboardChanged(boolean isShow, int keyboardHeight) {
                if (!keyboardChangeEnabled) {
                    return;
                }
                if (isShow) {
                    Objects.requireNonNull(getRecyclerView().getLayoutManager()).scrollToPosition(getRecyclerView().getAdapter().getItemCount() - 1);
                }

                int savedKeyboardHeight = preferences.getInt("soft_input_height", 0);
                if (savedKeyboardHeight <= 0) {
                    preferences.edit().putInt("soft_input_height", keyboardHeight).apply();
                    softInputHeight = keyboardHeight;
                }
            }
        });

        getRecyclerView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!recyclerViewTouchEnabled) {
                    return false;
                }
                hideEmojiPanel(false);
                hideKeyboard();
                hideAudioPanel();
                if (getInput() != null) {
                    if (getInput().getText().length() == 0 && !quoteShowing) {
                        switchSendButton(false);
                    } else {
                        switchSendButton(true);
                    }
                }
                return false;
            }
        });
    }

    public final void ensureAudioPanel() {
        if (audioPanel == null) {
            PermissionsUtils.requestAudioPermission(new PermissionsUtils.PermissionsCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissionsGranted) {

                }

                @Override
                public void onDenied() {
                    ToastUtil.show(getResources().getString(R.string.audio_toast_permission_denied));
                }
            });

            // 语音面板
            View view = ((ViewStub) rootView.findViewById(R.id.bottom_audio_stub)).inflate();
            audioPanel = view.findViewById(R.id.audio_panel_ll);
            recordButton = view.findViewById(R.id.record_button);
            voiceLengthTv = view.findViewById(R.id.tv_voice_length);
            cancelIv = view.findViewById(R.id.iv_cancel);
            recordButton.setVoiceLength(voiceLengthTv);
            tipsTv = view.findViewById(R.id.tv_tips);
            recordButton.setVoiceImage(null);
            voiceLengthTv.setText("• 00:00");
        }
    }
}
