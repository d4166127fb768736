/*
 * Bottom sheet that lets the user pick either a translation channel or, for one channel, a
 * language, depending on isChannelMode fixed at construction. onCreate binds the views, creates
 * and attaches only the adapter for the active mode, and posts a request keyed by translateTarget.
 * The success callback turns the reply into ModifyVO rows, stores them as the full list and shows
 * them. Typing in the search box narrows the shown rows from that stored list, and an empty box
 * restores it. Confirm hands the selected row to OnSelectListener in the slot for the active mode,
 * with null in the other, then dismisses.
 */
package com.obsarex.im.chat.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.TranslateModifyRvAdapter;
import com.obsarex.jimsdk.api.TranslateGetChannelAndLanguageListApi;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TranslatSelectPopup extends BottomPopupView {
    /**
     * Receives the result of confirm; the argument for the inactive mode is always null, and the
     * active one is whatever the adapter reports as selected.
     */
    public interface OnSelectListener {
        void onSelect(TranslateModifyRvAdapter.ModifyVO channelVO, TranslateModifyRvAdapter.ModifyVO languageVO);
    }

    public TextView titleView;
    public View closeButton, confirmButton;
    public RecyclerView recyclerView;
    public EditText searchEdit;
    public TranslateModifyRvAdapter channelAdapter, languageAdapter;
    /**
     * In language mode languageCode is used as a channel code: it picks which channel's language
     * table is shown.
     */
    public String title = "", translateTarget = "", languageCode;
    /**
     * Full, unfiltered rows for each mode; the search filter reads from these and never changes
     * them. A successful load replaces the reference with a plain ArrayList.
     */
    public List<TranslateModifyRvAdapter.ModifyVO> channelList = new CopyOnWriteArrayList<>(), languageItems = new CopyOnWriteArrayList<>();
    public boolean isChannelMode;
    public OnSelectListener selectListener;
    /**
     * Applied in onCreate as the list's bottom margin, in pixels as LayoutParams margins are.
     */
    public int listBottomMargin;

    /**
     * isChannelMode 是否是选择渠道
     */
    public TranslatSelectPopup(@NonNull Context context, String translateTarget, boolean isChannelMode, String languageCode, int listBottomMargin, OnSelectListener selectListener) {
        super(context);
        this.isChannelMode = isChannelMode;
        this.languageCode = languageCode;
        // The title is chosen here from the mode, so it is ready when onCreate puts it on the
        // title view.
        if (isChannelMode) {
            title = context.getString(R.string.chat_ac_content_translate_bt_translate_channel);
        } else {
            title = context.getString(R.string.chat_translate_title_language);
        }
        this.translateTarget = translateTarget;
        this.listBottomMargin = listBottomMargin;
        this.selectListener = selectListener;
        channelList.clear();
        languageItems.clear();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_translat_select;
    }

    @Override
    public int getPopupHeight() {
        // 90% of the screen height, truncated to int: a 2340 px screen gives 2106.
        return (int) (ScreenUtils.getScreenHeight() * 0.9);
    }

    /**
     * Single-choice handling: the tapped row becomes the adapter's selection, and a position with
     * no item is ignored.
     */
    public final void initChannelAdapter() {
        channelAdapter = new TranslateModifyRvAdapter(new ArrayList<>());
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            TranslateModifyRvAdapter.ModifyVO vo = channelAdapter.getItemOrNull(position);
            if (vo == null) return;
            channelAdapter.setSelected(vo);
        });
    }

    /**
     * Same handling for language rows; each mode has its own adapter, and onCreate creates only
     * the one for the active mode.
     */
    public final void initLanguageAdapter() {
        languageAdapter = new TranslateModifyRvAdapter(new ArrayList<>());
        languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            TranslateModifyRvAdapter.ModifyVO vo = languageAdapter.getItemOrNull(position);
            if (vo == null) return;
            languageAdapter.setSelected(vo);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.bt_close);
        confirmButton = findViewById(R.id.bt_confirm);
        searchEdit = findViewById(R.id.edt_search);
        recyclerView = findViewById(R.id.rv);
        //禁止滑动冲突
        recyclerView.setNestedScrollingEnabled(false);
        // The cast requires the list's parent to be a LinearLayout in pop_translat_select; the
        // margin is set in code because its value comes from the caller.
        LinearLayout.LayoutParams recyclerViewLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        recyclerViewLayoutParams.bottomMargin = listBottomMargin;
        recyclerView.setLayoutParams(recyclerViewLayoutParams);
        titleView.setText(title);
        // Debounced so a quick double tap cannot dismiss or confirm twice.
        ClickUtils.applySingleDebouncing(closeButton, v -> dismiss());
        ClickUtils.applySingleDebouncing(confirmButton, v -> {
            TranslateModifyRvAdapter.ModifyVO channelVO = null;
            TranslateModifyRvAdapter.ModifyVO languageVO = null;
            // Only the adapter for the active mode exists after onCreate, so the other one must
            // not be read here.
            if (isChannelMode) {
                channelVO = channelAdapter.getSelected();
            } else {
                languageVO = languageAdapter.getSelected();
            }
            if (selectListener != null) {
                selectListener.onSelect(channelVO, languageVO);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query shows the stored full list again rather than filtering, so
                // clearing the box undoes any filter.
                if (isChannelMode) {
                    if (s.length() == 0) {
                        channelAdapter.setList(channelList != null ? channelList : new ArrayList<>());
                    } else {
                        filterItemsByText(s.toString());
                    }
                } else {
                    if (s.length() == 0) {
                        languageAdapter.setList(languageItems != null ? languageItems : new ArrayList<>());
                    } else {
                        filterItemsByText(s.toString());
                    }
                }
            }
        });
        // The adapter is created before the request is posted because the success callback writes
        // into it.
        if (isChannelMode) {
            initChannelAdapter();
            recyclerView.setAdapter(channelAdapter);
            getChannelList();
        } else {
            initLanguageAdapter();
            recyclerView.setAdapter(languageAdapter);
            getLanguageList();
        }
    }

    private void getChannelList() {
        // translateTarget is sent as the user uid; the reply holds one entry per channel, each
        // mapped to a ModifyVO from its channel code and name.
        HttpEngine.post(this, new TranslateGetChannelAndLanguageListApi().setUserUid(translateTarget)
                , new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>()) {
            @Override
            public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                List<TranslateModifyRvAdapter.ModifyVO> list = new ArrayList<>();
                if (result.getData() != null) {
                    for (TranslateGetChannelAndLanguageListApi.Response s : result.getData()) {
                        list.add(new TranslateModifyRvAdapter.ModifyVO(s.getChannelCode(), s.getChannelName()));
                    }
                }
                // Stored before display so a later search query filters the newly loaded rows.
                channelList = list;
                channelAdapter.setList(list);
            }

            @Override
            public void onFail(Exception e) {
                // On failure only a toast is shown; the list keeps what it held, which is empty on
                // the first load.
                ToastUtil.showText(e.getMessage());
            }
        });
    }

    private void getLanguageList() {
        // Sends the same request as getChannelList and picks out one channel's language table on
        // the client.
        HttpEngine.post(this, new TranslateGetChannelAndLanguageListApi().setUserUid(translateTarget)
                , new SimpleHttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new HttpListener<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>()) {
            @Override
            public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                List<TranslateModifyRvAdapter.ModifyVO> list = new ArrayList<>();
                if (result.getData() != null) {
                    int selectPosition = -1;
                    //遍历 返回所有数据 找到选中渠道的position 再获取该渠道的语言列表
                    TranslateGetChannelAndLanguageListApi.Response response = new TranslateGetChannelAndLanguageListApi.Response();
                    response.setChannelCode(languageCode);
                    // indexOf compares with Response.equals, so the match depends on how Response
                    // defines equality; the probe carries only languageCode as its channel code.
                    selectPosition = result.getData().indexOf(response);
                    // No matching channel (indexOf gives -1) leaves the list empty, so no
                    // languages are shown.
                    if (selectPosition >= 0) {
                        List<TranslateGetChannelAndLanguageListApi.Response.LangTableDTO> items = result.getData().get(selectPosition).getLangTable();
                        for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO s : items) {
                            list.add(new TranslateModifyRvAdapter.ModifyVO(s.getLanguageCode(), s.getLanguageName()));
                        }
                    }
                }
                languageItems = list;
                languageAdapter.setList(list);
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showText(e.getMessage());
            }
        });
    }

    /**
     * Case-sensitive substring match on getContent over the stored full list for the active mode:
     * with rows whose content is English and Spanish, the query "nglish" keeps English while
     * "english" keeps nothing.
     */
    private void filterItemsByText(String text) {
        List<TranslateModifyRvAdapter.ModifyVO> filteredItems = new ArrayList<>();
        if (isChannelMode) {
            // A null stored list leaves the shown rows unchanged.
            if (channelList != null) {
                for (TranslateModifyRvAdapter.ModifyVO item : channelList) {
                    if (item.getContent().contains(text)) {
                        filteredItems.add(item);
                    }
                }
                channelAdapter.setList(filteredItems);
            }
        } else {
            if (languageItems != null) {
                for (TranslateModifyRvAdapter.ModifyVO item : languageItems) {
                    if (item.getContent().contains(text)) {
                        filteredItems.add(item);
                    }
                }
                languageAdapter.setList(filteredItems);
            }
        }
    }
}
