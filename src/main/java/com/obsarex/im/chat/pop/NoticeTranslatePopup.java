/*
 * Shows a partial-shadow popup that lists either translation channels or the languages of one
 * channel, both taken from the same channel-and-language request for the current user.
 * channelMode, fixed at construction, decides in onCreate which adapter is built and which list is
 * fetched; the other adapter stays null. Channel mode is single-select: a tap reports the item
 * through onItemSelected and closes the popup. Language mode is multi-select: taps only toggle
 * rows, and the checked rows are reported through onSelectionConfirmed when the popup is
 * dismissed. The listener is read when callbacks fire, so it must be set before the fetch returns
 * or the user taps.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.obsarex.jimsdk.api.TranslateGetChannelAndLanguageListApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.google.gson.internal.LinkedTreeMap;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NoticeTranslatePopup extends PartShadowPopupView {

    public RecyclerView recyclerView;
    public Context context;

    public boolean channelMode;//true选择频道,  false 选择语言
    public String channelId;//本次设置是针对哪个channel的语言设置
    public boolean channelChanged;
    /**
     * Keys are language codes; a key with a non-empty value marks that language as preselected
     * when the list loads, while null or an empty map makes getLanguageList default to English.
     */
    public LinkedTreeMap<String, String> selectedLanguages;
    /**
     * Both lists are replaced wholesale by the fetch callbacks, and the click handlers index them
     * by adapter position, so each must hold exactly the items its adapter shows.
     */
    public List<TranslateModifyRvNoticeAdapter.ModifyVO> channelList = new CopyOnWriteArrayList<>();
    public List<TranslateModifyRvNoticeAdapter.ModifyVO> languageList = new CopyOnWriteArrayList<>();
    public TranslateModifyRvNoticeAdapter channelAdapter;
    public TranslateModifyRvNoticeAdapter languageAdapter;
    public OnClickListener listener;

    public NoticeTranslatePopup(@NonNull Context context,
                                boolean channelMode,
                                String channelId,
                                LinkedTreeMap<String, String> selectedLanguages) {
        super(context);
        this.context = context;
        this.channelMode = channelMode;
        this.channelId = channelId;

        this.selectedLanguages = selectedLanguages;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_notice_translate_setting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv);
        if (channelMode) {
            initChannelAdapter();
            recyclerView.setAdapter(channelAdapter);
            getChannelList();
        } else {
            initLanguageAdapter();
            recyclerView.setAdapter(languageAdapter);
            getLanguageList();
        }
    }

    /**
     * Builds one row per returned channel, checking only the row whose code equals channelId; for
     * example, with channelId "B" and channels A, B and C, only B starts checked. A null data
     * payload yields an empty list.
     */
    private void getChannelList() {
        HttpEngine.post(NoticeTranslatePopup.this, new TranslateGetChannelAndLanguageListApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()), new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                ToastUtil.showText(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                List<TranslateModifyRvNoticeAdapter.ModifyVO> list = new ArrayList<>();
                if (null != result.getData()) {
                    for (TranslateGetChannelAndLanguageListApi.Response response : result.getData()) {
                        if (response.getChannelCode().equals(channelId)) {
                            list.add(new TranslateModifyRvNoticeAdapter.ModifyVO(response.getChannelCode(), response.getChannelName(), true));
                        } else {
                            list.add(new TranslateModifyRvNoticeAdapter.ModifyVO(response.getChannelCode(), response.getChannelName()));
                        }
                    }
                }

                // Swapping the reference before setList keeps click positions aligned with the
                // rows the adapter now shows.
                channelList = list;
                channelAdapter.setList(list);
            }
        });
    }

    /**
     * Fetches the same response as getChannelList but keeps only the language table of the channel
     * matching channelId.
     */
    private void getLanguageList() {
        HttpEngine.post(NoticeTranslatePopup.this, new TranslateGetChannelAndLanguageListApi().setUserUid(JIMSdk.getInstance().getConfig().getUserUid()), new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                ToastUtil.showText(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                List<TranslateModifyRvNoticeAdapter.ModifyVO> list = new ArrayList<>();
                if (null != result.getData()) {
                    // indexOf compares with Response.equals, so this probe, which carries only the
                    // channel code, finds an entry only when equals matches on that code.
                    TranslateGetChannelAndLanguageListApi.Response currentChannel = new TranslateGetChannelAndLanguageListApi.Response();
                    currentChannel.setChannelCode(channelId);
                    int index = result.getData().indexOf(currentChannel);
                    // With no matching channel, the list stays empty and the adapter is cleared.
                    if (index >= 0) {
                        for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO langTable : result.getData().get(index).getLangTable()) {
                            // With no prior selection, the "en" row is checked and reported at
                            // once as a one-item selection, so the caller gets a default before
                            // any dismissal.
                            if (null == selectedLanguages || selectedLanguages.size() == 0) {
                                if ("en".equals(langTable.getLanguageCode())) {
                                    TranslateModifyRvNoticeAdapter.ModifyVO vo = new TranslateModifyRvNoticeAdapter.ModifyVO(langTable.getLanguageCode(), langTable.getLanguageName(), true);
                                    list.add(vo);
                                    List<TranslateModifyRvNoticeAdapter.ModifyVO> list1 = new ArrayList<>();
                                    list1.add(vo);

                                    if (listener != null) {
                                        listener.onSelectionConfirmed(list1);
                                    }
                                } else {
                                    list.add(new TranslateModifyRvNoticeAdapter.ModifyVO(langTable.getLanguageCode(), langTable.getLanguageName()));
                                }
                            } else {
                                // Otherwise a row is checked only when its code maps to a
                                // non-empty value, so a code mapped to "" loads unchecked.
                                if (!TextUtils.isEmpty(selectedLanguages.get(langTable.getLanguageCode()))) {
                                    list.add(new TranslateModifyRvNoticeAdapter.ModifyVO(langTable.getLanguageCode(), langTable.getLanguageName(), true));
                                } else {
                                    list.add(new TranslateModifyRvNoticeAdapter.ModifyVO(langTable.getLanguageCode(), langTable.getLanguageName()));
                                }
                            }
                        }
                    }
                }
                languageList = list;
                languageAdapter.setList(list);
            }
        });
    }

    /**
     * Single-select: clears every check, marks the tapped row, reports it and dismisses; onDismiss
     * does nothing in channel mode, so onItemSelected is the only callback.
     */
    private void initChannelAdapter() {
        channelAdapter = new TranslateModifyRvNoticeAdapter(true);
        channelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                channelList.forEach(vo -> vo.setChecked(false));
                channelList.get(position).setChecked(true);
                channelAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(channelList.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Multi-select toggling, where the selection is reported only from onDismiss.
     */
    private void initLanguageAdapter() {
        languageAdapter = new TranslateModifyRvNoticeAdapter(false);
        languageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Counts rows checked before this tap; AtomicInteger is used because the lambda
                // cannot change a plain local int.
                AtomicInteger count = new AtomicInteger();
                languageList.forEach(vo -> {
                    if (vo.isChecked()) {
                        count.set(count.get() + 1);
                    }
                });

                //更改状态, 在onDismiss的时候回调监听
                if (!"en".equals(languageList.get(position).getId())) {
                    // The "en" row never toggles, so it stays as it was loaded. Unchecking is
                    // always allowed, while checking needs fewer than 15 rows already checked;
                    // with 15 checked, a 16th tap shows the limit toast and leaves the row
                    // unchecked.
                    if (languageList.get(position).isChecked()) {
                        languageList.get(position).setChecked(false);
                    } else {
                        if (count.get() < 15) {
                            languageList.get(position).setChecked(true);
                        } else {
                            ToastUtil.showText(getContext().getString(R.string.chat_notice_select_language_max));
                        }
                    }
                }
                // Refreshes only the tapped row, even when its state did not change.
                languageAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * In language mode, every dismiss reports the checked rows in list order, even if nothing
     * changed and even when the list is empty.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (!channelMode && null != languageList) {
            ArrayList<TranslateModifyRvNoticeAdapter.ModifyVO> list = new ArrayList<>();
            languageList.forEach(vo -> {
                if (vo.isChecked()) {
                    list.add(vo);
                }
            });
            if (listener != null) {
                listener.onSelectionConfirmed(list);
            }
        }
    }

    /**
     * Clearing selectedLanguages sends the refetch into the default-English branch, which reports
     * English alone as soon as the new list arrives.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
        channelChanged = true;
        selectedLanguages = null;
        //需要重新拉取
        getLanguageList();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onSelectionConfirmed(List<TranslateModifyRvNoticeAdapter.ModifyVO> list);
        void onItemSelected(TranslateModifyRvNoticeAdapter.ModifyVO item);
    }

}
