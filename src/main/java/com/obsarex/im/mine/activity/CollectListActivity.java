/*
 * Shows the logged-in user's collected messages as a paged list with pull-to-refresh and
 * load-more. Each item the server returns is turned into a list model on an IO thread; the model
 * carries a rebuilt message. When the intent carries a non-empty chatId, tapping an item forwards
 * that message to the chat and closes the screen; without one, tapping opens the image, video or
 * file. Swiping an item deletes it on the server and then removes it from the adapter. A long
 * press shows a copy menu with the item's text. The page counter is shared by loadList and
 * processItems, and it moves forward only after a page has been applied.
 */
package com.obsarex.im.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.CollectDeleteApi;
import com.obsarex.base.http.api.CollectGetListApi;
import com.obsarex.base.utils.DimenUtils;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.activity.CommonFileDetailActivity;
import com.obsarex.im.chat.utils.MessageExtUtils;
import com.obsarex.im.mine.R;
import com.obsarex.im.mine.adapter.CollectListAdapter;
import com.obsarex.im.mine.bean.CollectListModel;
import com.obsarex.im.mine.databinding.ActivityCollectListBinding;
import com.obsarex.im.mine.pop.CollectCopyMenuPop;
import com.obsarex.im.mine.pop.CollectDeleteConfirmPopup;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.utils.OIMMsgBeanConverterUtils;
import com.obsarex.mediapick.PicturePreviewUtil;
import com.obsarex.mediapick.PreviewModel;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.SendForwardResultListener;
import com.owen.im.internal.cache.file.FileUtil;
import com.owen.im.internal.connect.db.model.MsgBean;
import com.owen.im.internal.connect.http.mode.FindMessageBean;
import com.owen.im.internal.connect.http.task.SendForwardTask;
import com.owen.im.internal.model.message.TextMsgContent;
import com.owen.im.internal.tool.TimeUtils;
import com.owen.im.proto.message.IMChatMessage;
import com.owen.im.utils.HistoryMessageUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CollectListActivity extends BaseActivity<ActivityCollectListBinding> {

    /**
     * Pages are 1-based. A refresh resets this to 1, and processItems raises it only when more
     * items remain, so the next load-more asks for the following page.
     */
    public int page = 1;
    public int pageSize = 20;
    public String userUid;
    public CollectListAdapter adapter;
    /**
     * True only when the intent carried a non-empty chatId; start() passes none, so a screen
     * opened through it always opens items rather than forwarding them.
     */
    public boolean hasChatId;

    public String chatId = "";
    public boolean isGroup = false;
    /**
     * Built once here and reused by showCopyMenu on every long press.
     */
    public XPopup.Builder popupBuilder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectListActivity.class));
    }

    @Override
    public void initView() {
        setViewNavigationHeight(mBinding.getRoot());
        chatId = getIntent().getStringExtra("chatId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // as empty.
        hasChatId = !TextUtils.isEmpty(chatId);
        // A right-to-left layout is passed to the adapter as isLeft.
        boolean isLeft = XPopupUtils.isLayoutRtl(CollectListActivity.this);
        setTitle(getString(R.string.collect_list_title));
        userUid = SpManager.getInstance().getLoginInfo().getUserUID();
        adapter = new CollectListAdapter(isLeft);
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.addItemDecoration(new RecycleViewDivider(getApplicationContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_ac_collect_list, true, false, true));

        adapter.setEmptyView(R.layout.layout_empty_colloect_list);
        // 初始化Popup构建器
        popupBuilder = new XPopup.Builder(CollectListActivity.this)
                .hasShadowBg(Boolean.FALSE)
                .borderRadius(DimenUtils.dp2px(20.0F));

        // The first load runs with page 1, so processItems replaces the adapter data rather than
        // appending.
        loadList();
    }

    @Override
    public void onEvent() {
        mBinding.srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which processItems already moved forward
                // after the previous successful load.
                loadList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes processItems call setList, so the old rows
                // are replaced instead of appended.
                page = 1;
                loadList();
            }
        });

        adapter.setOnItemClickListener(new CollectListAdapter.OnItemClickListener() {
            @Override
            public void onRemoveClick(SwipeMenuLayout viewCache, CollectListModel item, int position) {
                showDeleteConfirm(item);
            }

            @Override
            public void onContentClick(CollectListModel item) {
                if (item == null) {
                    return;
                }
                if (hasChatId) {
                    forwardMessage(item);
                } else {
                    openItem(item);
                }
            }
        });

        adapter.setItemLongClickListener((view, item, position) -> showCopyMenu(view, item, position));

    }

    private void loadList() {
        // pageStart is the zero-based offset of the first item: page 3 with pageSize 20 gives 20 *
        // 2 = 40.
        HttpEngine.request(this, new CollectGetListApi().setUserUid(userUid).setPageNumber(page).setPageSize(pageSize).setPageStart(pageSize * (page - 1)), new SimpleHttpCallback<HttpData<CollectGetListApi.Response>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.showError(e);
                mBinding.srlRefresh.finishRefresh();
                mBinding.srlRefresh.finishLoadMore();
            }

            @Override
            public void onSucceed(HttpData<CollectGetListApi.Response> result) {
                // Null data or null items stop both indicators and leave the list and the page as
                // they were, so the next load-more asks for the same page again.
                if (result.getData() == null || result.getData().getItems() == null) {
                    mBinding.srlRefresh.finishRefresh();
                    mBinding.srlRefresh.finishLoadMore();
                    return;
                }
                processItems(result.getData().getTotalCount(), result.getData().getItems());
            }
        });
    }

    /**
     * Items are converted on an IO thread because toListModel parses message JSON; onSuccess and
     * onFail then update the adapter and indicators. The end is judged by page * pageSize against
     * total, not by the adapter size, so items that fail to convert do not change paging. With
     * total 45: page 1 gives 20 < 45, so page becomes 2; page 2 gives 40 < 45, so page becomes 3;
     * page 3 gives 60 >= 45, so no more data and page stays 3.
     */
    public final void processItems(int total, List<CollectGetListApi.Response.ItemsDTO> items) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<CollectListModel>>() {
            @Override
            public List<CollectListModel> doInBackground() throws Throwable {
                List<CollectListModel> models = new ArrayList<>();
                for (CollectGetListApi.Response.ItemsDTO item : items) {
                    CollectListModel model = toListModel(item);
                    if (model != null) {
                        models.add(model);
                    }
                }
                return models;
            }

            @Override
            public void onSuccess(List<CollectListModel> result) {
                // Page 1 means an initial load or a refresh, so the rows replace the list; later
                // pages are appended.
                if (page == 1) {
                    adapter.setList(result);
                } else {
                    adapter.addData(result);
                }
                mBinding.srlRefresh.finishRefresh();
                if (page * pageSize >= total) {
                    mBinding.srlRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    page += 1;
                    mBinding.srlRefresh.finishLoadMore();
                }
            }

            @Override
            public void onFail(Throwable t) {
                ToastUtil.showText(t.getMessage());
                mBinding.srlRefresh.finishRefresh();
                mBinding.srlRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Maps the message type to a list item type, then copies the item's sender, body and type
     * fields into a RowsBean so HistoryMessageUtil can rebuild a MsgBean. The fields filled next
     * depend on the item type. Unknown types get -1 and keep only the MsgBean. A JSONException
     * returns null, and processItems drops null models.
     */
    public final CollectListModel toListModel(CollectGetListApi.Response.ItemsDTO item) {
        try {
            // 消息类型映射为列表项类型：0文本、10@消息、1图片、2视频、5文件
            int type;
            if (item.getMtype() == IMChatMessage.MessageType.TextMessage.getNumber()) {
                type = 0;
            } else if (item.getMtype() == IMChatMessage.MessageType.AtMessage.getNumber()) {
                type = 10;
            } else if (item.getMtype() == IMChatMessage.MessageType.ImageMessage.getNumber()) {
                type = 1;
            } else if (item.getMtype() == IMChatMessage.MessageType.VideoMessage.getNumber()) {
                type = 2;
            } else if (item.getMtype() == IMChatMessage.MessageType.FileMessage.getNumber()) {
                type = 5;
            } else {
                type = -1;
            }
            CollectListModel model = new CollectListModel(item, type);
            FindMessageBean.RowsBean rowsBean = new FindMessageBean.RowsBean();
            rowsBean.setFromUid(item.getFromUid());
            rowsBean.setNick(item.getDisplayName());
            rowsBean.setIcon(item.getIcon());
            rowsBean.setBody(item.getBody());
            rowsBean.setCtype(item.getCtype());
            rowsBean.setMtype(item.getMtype());
            MsgBean msg = HistoryMessageUtil.toMsgBean(rowsBean);
            model.setMsgBean(msg);
            // Text and @ messages share this path: the raw content is parsed into TextMsgContent
            // on the MsgBean before the display text is computed from it.
            if (type == 0 || type == 10) {
                msg.setTextMsgContent(TextMsgContent.from(msg.getContent()));
                model.setText(MessageExtUtils.getDisplayContent(OIMMsgBeanConverterUtils.toMessageModel(msg), false));
            } else if (type == 1) {
                model.setImagePath(msg.getFilePath());
                model.setImageThumbPath(msg.getThumbPath());
            } else if (type == 2) {
                model.setVideoPath(msg.getFilePath());
                model.setVideoThumbPath(msg.getThumbPath());
            } else if (type == 5) {
                // Path and size come from the converted message; the name without its extension
                // and the extension itself are both taken from that path.
                Pair<String, Long> fileInfo = MessageExtUtils.getFileInfo(OIMMsgBeanConverterUtils.toMessageModel(msg));
                String path = fileInfo.first;
                model.setFilePath(path);
                model.setFileName(FileUtils.getFileNameNoExtension(path));
                model.setFileExtension(FileUtil.getExtension(path));
                model.setFileSize(fileInfo.second);
            }
            return model;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The item is deleted only after the user confirms in the popup; dismissing it leaves the item
     * in place.
     */
    public final void showDeleteConfirm(CollectListModel amodel) {
        CollectDeleteConfirmPopup popup = new CollectDeleteConfirmPopup(CollectListActivity.this);
        popup.setOnConfirmClickListener(() -> {
            deleteModel(amodel); // 确认后执行删除
        });

        new XPopup.Builder(CollectListActivity.this)
                .hasNavigationBar(false)
                .asCustom(popup)
                .show();
    }

    public final void deleteModel(CollectListModel model) {
        deleteItem(model);
    }

    public final void deleteItem(CollectListModel model) {
        // On success, the row is located again with indexOf instead of the swipe position, since
        // the list may have changed meanwhile. If the model is no longer present, for example
        // because a refresh replaced the list, nothing is removed.
        HttpEngine.request(this, new CollectDeleteApi().setUserUid(userUid).setCollectId(model.getItem().getCollectId()), new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<String> result) {
                int position = adapter.getData().indexOf(model);
                if (position >= 0) {
                    adapter.removeAt(position);
                }
            }
        });
    }


    /**
     * The copied content is the model's text, which toListModel sets only for text and @ items;
     * the popup is destroyed when dismissed.
     */
    public final void showCopyMenu(View view, CollectListModel item, int position) {
        // 1. 获取复制内容
        String content = item.getText();

        // 2. 创建自定义Popup
        CollectCopyMenuPop popup = new CollectCopyMenuPop(CollectListActivity.this, content);
        // 3. 显示Popup
        popupBuilder.atView(view)
                .isViewMode(true)
                .isCenterHorizontal(true)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show();
    }

    /**
     * Images and videos open in the previewer with full URLs. Files need a non-empty body, which
     * is parsed with Gson for the name, path and size passed to the file detail screen. Any other
     * item type does nothing.
     */
    public final void openItem(CollectListModel model) {
        int itemType = model.getItemType();
        if (itemType == 1) {
            PicturePreviewUtil.preview(CollectListActivity.this, new PreviewModel(convertPath(model.getImagePath()),
                    convertPath(model.getImageThumbPath())));
        } else if (itemType == 2) {
            PicturePreviewUtil.preview(CollectListActivity.this, new PreviewModel(convertPath(model.getVideoPath()),
                    convertPath(model.getVideoThumbPath()), true));
        } else if (itemType == 5) {
            if (model.getItem() == null || TextUtils.isEmpty(model.getItem().getBody())) {
                return;
            }
            Gson gson = new Gson();
            CollectGetListApi.Response.ItemsDTO.Body body = gson.fromJson(model.getItem().getBody(),
                    CollectGetListApi.Response.ItemsDTO.Body.class);
            CommonFileDetailActivity.launchCollect(this, body.getName(), body.getPath(), body.getSize(), true);
        }
    }

    /**
     * Turns a stored media path into a full URL through MessageExtUtils.
     */
    private String convertPath(String sourcePath) {
        return MessageExtUtils.getFullUrl(sourcePath);
    }


    /**
     * In a group, a false result from isSendTimeout means the last send was too recent, so a toast
     * is shown and nothing is forwarded. Otherwise the item's single MsgBean is forwarded to the
     * one target chat, with the flag set when the item's ctype is 1. On success the screen closes.
     */
    public final void forwardMessage(CollectListModel model) {
        if (isGroup && !SpManager.getInstance().isSendTimeout(chatId)) {
            ToastUtil.show(R.string.chat_send_msg_too_fast);
            return;
        }
        showLoadingDialog("");
        ArrayList<SendForwardTask.ForwardInfo> forwardInfos = new ArrayList<>();
        forwardInfos.add(new SendForwardTask.ForwardInfo(chatId, isGroup));

        ArrayList<MsgBean> msgs = new ArrayList<>();
        msgs.add(model.getMsgBean());

        OIM.getInstance().getMessageManager().forwardMessages(msgs, forwardInfos, model.getItem().getCtype() == 1, "", new SendForwardResultListener() {
            @Override
            public void onResult(boolean result, int code, String msg) {
                hideDialog();
                if (result) {
                    if (isGroup) {
                        // Recording the send time lets the check at the top of this method block
                        // another group forward that comes too soon.
                        SpManager.getInstance().putLocalSendTime(chatId, TimeUtils.nextUniqueTimestamp());
                    }
                    ToastUtil.show(R.string.chat_message_toast_forward_success);
                    finish();
                } else {
                    // A null message shows the generic failure. The four known codes format the
                    // server message into their own strings, and any other code falls back to the
                    // generic failure.
                    if (msg == null) {
                        ToastUtil.show(com.obsarex.im.chat.R.string.chat_message_toast_forward_fail);
                    } else if (code == 41045) {
                        ToastUtil.showText(getString(com.obsarex.im.chat.R.string.business_code_41045_ext, "" + msg));
                    } else if (code == 41046) {
                        ToastUtil.showText(getString(com.obsarex.im.chat.R.string.business_code_41046_ext, "" + msg));
                    } else if (code == 41002) {
                        ToastUtil.showText(getString(com.obsarex.im.chat.R.string.business_code_41002_ext, "" + msg));
                    } else if (code == 41003) {
                        ToastUtil.showText(getString(com.obsarex.im.chat.R.string.business_code_41003_ext, "" + msg));
                    } else {
                        ToastUtil.show(com.obsarex.im.chat.R.string.chat_message_toast_forward_fail);
                    }
                }
            }
        });
    }
}
