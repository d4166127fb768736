/*
 * Shows the user's collected stickers in a five-column grid and lets the user send, upload or
 * delete them. The grid starts with an add tile and ends with two game tiles. Pages arrive through
 * the EmojiManage callback registered in initData: page and reload results rebuild or extend the
 * list through handleLocalList, while update results replace it through a diff in
 * updateAdapterList. Adding a sticker runs a chain of steps: an UPFILE authority check, the
 * picture selector, compression on an IO thread, an UploadManager upload whose listener matches
 * its own tag prefix, and a collect-add request that hands the new bean to EmojiManage. The page
 * counter is shared between the load-more requests and handleLocalList, which advances it, and
 * onDestroy detaches both listeners.
 */
package com.obsarex.im.chat.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.http.api.GetUserAuthorityApi;
import com.obsarex.base.http.api.UserInfoApi;
import com.obsarex.base.oss.SimpleUploadListener;
import com.obsarex.base.oss.UploadListener;
import com.obsarex.base.oss.UploadManager;
import com.obsarex.base.oss.core.UploadResult;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.xdivider.builder.XGridBuilder;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.EmojiFragmentAdapter;
import com.obsarex.im.chat.adapter.MyLikeEmojiAdapter;
import com.obsarex.im.chat.api.StickersCollectAddApi;
import com.obsarex.im.chat.api.StickersCollectDeleteApi;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.databinding.FragmentStickersPackageBinding;
import com.obsarex.im.chat.pop.StickersConfirmPopup;
import com.obsarex.im.chat.utils.EmojiManage;
import com.obsarex.im.chat.utils.GameEmojiUtil;
import com.obsarex.im.chat.utils.MyLikeEmojiListDiffCallBack;
import com.obsarex.im.chat.view.CustomGridLayoutManager;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.utils.MD5Util;
import com.obsarex.mediapick.PictureSelectorUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.owen.im.internal.cache.file.FileUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏表情
 */
public class LikeEmojiFragment extends BaseFragment<FragmentStickersPackageBinding> {
    /**
     * Prefix of the tag passed to UploadManager; the upload listener returns early for any
     * callback whose tag does not start with it, so only uploads started here are handled.
     */
    public final String uploadPrefix = "like_emoji_";

    /**
     * Next page number sent to EmojiManage; set to 1 by reloadFirstPage and onLikeEmojiReload, and
     * incremented by every handleLocalList call.
     */
    public int page = 1;
    /**
     * Uid of the logged-in user, read in initView and sent with the authority, add and delete
     * requests; it is an empty string when no user info is stored.
     */
    public String userUid;

    public final MyLikeEmojiAdapter adapter = new MyLikeEmojiAdapter();

    /**
     * Fixed tiles kept in the grid around the real stickers: addItem first, the two game tiles
     * last. Their ids are set in initView and compared as strings in the click handlers.
     */
    public final StickersBean addItem = new StickersBean();
    public final StickersBean gameItemOne = new StickersBean();
    public final StickersBean gameItemTwo = new StickersBean();

    /**
     * Picked image; once compression succeeds it is replaced by the compressed file, which the
     * upload success callback reads for dimensions, size and md5.
     */
    public File mediaFile;

    /**
     * Registered in initData and unregistered in onDestroy, so EmojiManage results reach this
     * fragment only while it is alive.
     */
    public final EmojiManage.OnGetLikeEmojiResult likeEmojiResultCallback = new EmojiManage.OnGetLikeEmojiResult() {
        @Override
        public void onLikeEmojiPage(List<StickersBean> beans, boolean isFirstPage) {
            handleLocalList(beans, isFirstPage);
        }

        @Override
        public void onLikeEmojiUpdate(List<StickersBean> beans) {
            updateAdapterList(beans);
        }

        @Override
        public void onLikeEmojiReload(List<StickersBean> beans) {
            // Handling the beans as a first page increments page, so the assignment after it is
            // what brings page back to 1. Unlike reloadFirstPage, this path turns both refresh and
            // load-more off.
            handleLocalList(beans, true);
            page = 1;
            binding.srl.setEnableRefresh(false);
            binding.srl.setEnableLoadMore(false);
        }
    };

    /**
     * Set through newInstance rather than the arguments bundle; while it is null, taps on stickers
     * and game tiles do nothing.
     */
    public EmojiFragmentAdapter.EmojiFragmentAdapterListener listener;

    public int tag;

    /**
     * The tag travels in the arguments under "tag" and is read back in initView; the listener is
     * assigned directly on the instance.
     */
    public static LikeEmojiFragment newInstance(int tag, EmojiFragmentAdapter.EmojiFragmentAdapterListener listener) {
        LikeEmojiFragment fragment = new LikeEmojiFragment();
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            tag = arguments.getInt("tag");
        }

        // The click and long-click handlers recognise the fixed tiles by these id strings.
        addItem.setId("-99");
        gameItemOne.setId("-10001");
        gameItemTwo.setId("-10002");
        gameItemOne.setPackageId("-10001");   // the game packages sendSticker tells by package id
        gameItemTwo.setPackageId("-10002");

        UserInfoApi.UserInfo userInfo = SpManager.getInstance().getUserInfo();
        // Falls back to an empty uid, so the requests below never carry null.
        userUid = (userInfo == null) ? "" : userInfo.getUserUid();

        binding.tvTitle.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.chat_stickers_collect));
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.btDelete.setVisibility(View.INVISIBLE);

        // Installs the three fixed tiles before any data loads, so the grid shows them until the
        // first page arrives.
        initViews();
    }

    @Override
    public void initData() {
        // Registered before the reloadFirstPage call at the end of this method, so the first page
        // result has a receiver.
        EmojiManage.getInstance().registerLikeEmojiCallback(likeEmojiResultCallback);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the adapter field because the parameter is wildcard-typed;
                // getItemOrNull gives null for a position outside the list.
                StickersBean bean = LikeEmojiFragment.this.adapter.getItemOrNull(position);
                if (null == bean) {
                    return;
                }

                if ("-99".equals(bean.getId())) {
                    pickMedia();
                } else {
                    if (listener != null) {
                        // A game tile gets sticker type 1 or 2 and a fresh GameEmojiUtil result as
                        // its text before it is sent. The shared bean is reused, so each tap
                        // overwrites the previous values.
                        if ("-10001".equals(bean.getId())) {
                            bean.setStickerType(1);
                            bean.setEmojiText("" + GameEmojiUtil.getGameResultOne());
                        } else if ("-10002".equals(bean.getId())) {
                            bean.setStickerType(2);
                            bean.setEmojiText("" + GameEmojiUtil.getGameResultTwo());
                        }

                        listener.onStickerClick(bean);
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                StickersBean bean = LikeEmojiFragment.this.adapter.getItemOrNull(position);
                if (null == bean) {
                    return true;
                }

                // Fixed tiles get no delete menu. The press is reported as handled whether or not
                // a menu is shown.
                if (!("-99".equals(bean.getId()) || "-10001".equals(bean.getId()) || "-10002".equals(bean.getId()))) {
                    showStickerMenu(view, bean);
                }

                return true;
            }
        });

        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the current page number, which handleLocalList already advanced after the
                // previous result.
                EmojiManage.getInstance().loadLikeEmoji(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });

        reloadFirstPage();
    }

    private void initViews() {
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_list_no_data, null));

        binding.srl.setNestedScrollingEnabled(false);
        // Five columns with 16f spacing between cells.
        binding.rv.setLayoutManager(new CustomGridLayoutManager(getContext(), 5));
        binding.rv.addItemDecoration(new XGridBuilder(getContext())
                .setSpacing(16f)
                .build()
        );
        binding.rv.setAdapter(adapter);

        List<StickersBean> data = new ArrayList<>();
        data.add(addItem);
        data.add(gameItemOne);
        data.add(gameItemTwo);

        adapter.setList(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stickers_package;
    }

    /**
     * Re-enables both gestures, which onLikeEmojiReload turns off, then asks EmojiManage for page
     * 1; the result comes back through likeEmojiResultCallback.
     */
    public void reloadFirstPage() {
        page = 1;
        binding.srl.setEnableRefresh(true);
        binding.srl.setEnableLoadMore(true);
        EmojiManage.getInstance().loadLikeEmoji(page);
    }

    public void pickMedia() {
        // The argument is ignored; the picker opens only after the authority check succeeds.
        checkUploadAuthority(unused -> openPictureSelector());
    }

    /**
     * Shows a loading dialog and posts the authority request for code "UPFILE". The callback runs
     * with null only when the response data is Boolean true; null or false data shows a failure
     * toast, and request errors go to HttpExceptionHandler. Both outcomes dismiss the loading
     * dialog.
     */
    public final void checkUploadAuthority(Utils.Func1<Object, Object> callback) {
        showLoading("");
        HttpEngine.postWithOwner(this, new GetUserAuthorityApi()
                        .setUserUid(userUid)
                        .setAuthorityCode("UPFILE"),
                new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        dismissLoading();
                        HttpExceptionHandler.showError(e);
                    }

                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        dismissLoading();
                        if (result.getData() != null && result.getData()) {
                            callback.call(null);
                        } else {
                            ToastUtil.showResource(R.string.get_user_authority_fail);
                        }
                    }
                });
    }

    /**
     * Returns null only to fit the Func1 used in pickMedia. A null or empty selection does
     * nothing.
     */
    private Object openPictureSelector() {
        PictureSelectorUtil.selectPictures(getActivity(), new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty()) {
                    return;
                }

                uploadPickedMedia(result);
            }

            @Override
            public void onCancel() {

            }
        });
        return null;
    }

    public final void uploadPickedMedia(ArrayList<LocalMedia> result) {
        // Only the first picked item is used, and only if its MIME type contains "image"; anything
        // else is ignored. The loading dialog shown here is dismissed later, by the upload failure
        // path or by the collect-add request's result.
        LocalMedia media = result.get(0);
        if (media.getMimeType().contains("image")) {
            showLoading("");
            mediaFile = PictureSelectorUtil.getFile(getContext(), media);
            // The listener is attached before the upload starts, so no callback for it can be
            // missed.
            setUploadListenerEnabled(true);
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<File>() {
                @Override
                public File doInBackground() throws Throwable {
                    return FileUtil.compressImage(mediaFile);
                }

                @Override
                public void onSuccess(File result) {
                    mediaFile = result;
                    // The upload uses the compressed file. Its tag is the prefix plus that path:
                    // for /data/a.jpg it is like_emoji_/data/a.jpg, which passes the startsWith
                    // check in the listener.
                    UploadManager.getInstance().upload(mediaFile.getPath(), 8, uploadPrefix + mediaFile.getPath());
                }
            });
        }
    }

    /**
     * Removing before adding keeps repeated enables from stacking registrations; passing false
     * only removes.
     */
    public void setUploadListenerEnabled(boolean enable) {
        UploadManager.getInstance().removeUploadListener(uploadListener);
        if (enable) {
            UploadManager.getInstance().addUploadListener(uploadListener);
        }
    }

    public final UploadListener uploadListener = new SimpleUploadListener() {
        @Override
        public void onFail(String tag, Exception exception) {
            if (!tag.startsWith(uploadPrefix)) {
                return;
            }

            // After the first result for one of its own uploads, success or failure, the listener
            // detaches itself, so a new pick must enable it again.
            setUploadListenerEnabled(false);
            dismissLoading();
            ToastUtil.showToast(getString(R.string.business_code_99999));
        }

        @Override
        public void onSuccess(String tag, UploadResult uploadResult) {
            if (!tag.startsWith(uploadPrefix)) {
                return;
            }

            setUploadListenerEnabled(false);

            StickersBean stickersBean = new StickersBean();
            stickersBean.setStickersKey(uploadResult.getUrl());
            stickersBean.setContentUrl(uploadResult.getUrl());

            // Reads only the image bounds, because inJustDecodeBounds decodes no pixels, to fill
            // width and height; the size is the compressed file's length. Without a file,
            // dimensions and size are zero and the md5 comes from the tag.
            if (mediaFile != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mediaFile.getPath(), options);

                stickersBean.setMd5(MD5Util.md5(mediaFile.getPath()));
                stickersBean.setWidth(options.outWidth);
                stickersBean.setHeight(options.outHeight);
                stickersBean.setSize(mediaFile.length());
            } else {
                stickersBean.setMd5(MD5Util.md5(tag));
                stickersBean.setWidth(0);
                stickersBean.setHeight(0);
                stickersBean.setSize(0L);
            }

            // The md5 stays on the local bean only; the request carries the key, URLs, dimensions
            // and size.
            StickersCollectAddApi api = new StickersCollectAddApi()
                    .setUserUid(userUid)
                    .setStickersKey(stickersBean.getStickersKey())
                    .setContentUrl(stickersBean.getContentUrl())
                    .setThumbUrl(stickersBean.getThumbUrl())
                    .setHeight(stickersBean.getHeight())
                    .setWidth(stickersBean.getWidth())
                    .setSize(stickersBean.getSize());
            HttpEngine.postWithOwner(LikeEmojiFragment.this, api, new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                @Override
                public void onFail(Exception e) {
                    dismissLoading();
                    HttpExceptionHandler.showError(e);
                }

                @Override
                public void onSucceed(HttpData<String> result) {
                    // The bean reaches EmojiManage only after the server accepts it; on failure
                    // nothing local changes and the error is shown.
                    EmojiManage.getInstance().addLikeEmoji(stickersBean);
                    dismissLoading();
                    ToastUtil.showResource(R.string.chat_link_toast_add_success);
                }
            });
        }
    };

    public void setListener(EmojiFragmentAdapter.EmojiFragmentAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early without an activity, since the popup needs one. Confirming deletes the
     * sticker; the secondary action changes the popup's text to the delete confirmation.
     */
    public final void showStickerMenu(View v, StickersBean bean) {
        if (getActivity() == null) {
            return;
        }

        StickersConfirmPopup stickersConfirmPopup = new StickersConfirmPopup(getActivity(), com.blankj.utilcode.util.StringUtils.getString(R.string.chat_message_menu_delete), true);
        stickersConfirmPopup.setOnConfirmClickListener(new StickersConfirmPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                deleteSticker(bean);
            }

            @Override
            public void onSecondaryClick() {
                stickersConfirmPopup.updateText(com.blankj.utilcode.util.StringUtils.getString(R.string.chat_stickers_delete_confirm), false);
            }
        });
        new XPopup.Builder(getActivity())
                .isDestroyOnDismiss(true)
                .atView(v)
                .isCenterHorizontal(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .popupPosition(PopupPosition.Top)
                .asCustom(stickersConfirmPopup)
                .show();
    }

    /**
     * Sends the sticker's id in a one-element list. On success it drops the bean from EmojiManage
     * and from the adapter's list, matched by equality, then redraws the whole grid.
     */
    public final void deleteSticker(StickersBean bean) {
        showLoading("");

        List<String> idList = new ArrayList<>();
        idList.add(bean.getId());
        HttpEngine.postWithOwner(LikeEmojiFragment.this, new StickersCollectDeleteApi()
                        .setUserUid(userUid)
                        .setIdList(idList),
                new SimpleHttpCallback<HttpData<String>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        dismissLoading();
                        HttpExceptionHandler.showError(e);
                    }

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        dismissLoading();
                        ToastUtil.showResource(R.string.chat_link_toast_delete_success);
                        EmojiManage.getInstance().removeLikeEmoji(bean, false);
                        adapter.getData().remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Callable from any thread: off the main looper it reposts itself to the UI thread and
     * returns. The new list wraps the beans with the fixed tiles, so [A, B] becomes [add, A, B,
     * game1, game2].
     */
    public final void updateAdapterList(List<StickersBean> beans) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            com.obsarex.jimsdk.jetim.utils.Utils.runOnUiThread(() -> updateAdapterList(beans));
            return;
        }

        List<StickersBean> newData = new ArrayList<>(beans);
        newData.add(0, addItem);
        newData.add(gameItemOne);
        newData.add(gameItemTwo);

        List<StickersBean> oldData;
        // Both the copy and the replacement lock the adapter's list object. This only holds
        // because the list is filled in place and never swapped for a new one.
        synchronized (adapter.getData()) {
            oldData = new ArrayList<>(adapter.getData());
        }

        // The second argument turns on move detection, so reordered stickers are animated as moves
        // rather than as removals and inserts.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyLikeEmojiListDiffCallBack(oldData, newData), true);

        synchronized (adapter.getData()) {
            // 原地替换数据，adapter 持有的仍是同一个列表对象
            adapter.getData().clear();
            adapter.getData().addAll(newData);
        }

        // Dispatch follows the data swap, so the adapter's item count already matches the new list
        // when the notifications arrive.
        diffResult.dispatchUpdatesTo(adapter);
    }

    /**
     * First page: the list becomes the add tile, the beans, then the game tiles. Later pages take
     * the game tiles off, append the beans and put the tiles back at the end, so [add, A, game1,
     * game2] plus page [B] becomes [add, A, B, game1, game2]. The caller's list is modified,
     * because the game tiles are appended to it.
     */
    public final void handleLocalList(List<StickersBean> beans, boolean isFirste) {
        if (isFirste) {
            new StringBuilder().append("handleLocalList isFirst ").append(page);
            adapter.getData().clear();
            adapter.getData().add(addItem);

            if (adapter.getData().contains(gameItemOne)) {
                adapter.getData().remove(gameItemOne);
                adapter.getData().remove(gameItemTwo);
            }
            beans.add(gameItemOne);
            beans.add(gameItemTwo);

            adapter.getData().addAll(beans);

            adapter.notifyDataSetChanged();
        } else {
            new StringBuilder().append("handleLocalList not ").append(page);

            if (adapter.getData().contains(gameItemOne)) {
                adapter.getData().remove(gameItemOne);
                adapter.getData().remove(gameItemTwo);
            }
            beans.add(gameItemOne);
            beans.add(gameItemTwo);
            adapter.addData(beans);
            adapter.notifyDataSetChanged();
        }
        // The game tiles were just appended, so beans is never empty here and page advances on
        // every call.
        if (!beans.isEmpty()) {
            page++;
        }

        // Ends both indicators whichever gesture started the request.
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters so the shared UploadManager and EmojiManage keep no reference to this
        // destroyed fragment.
        setUploadListenerEnabled(false);
        EmojiManage.getInstance().unregisterLikeEmojiCallback(likeEmojiResultCallback);
    }
}
