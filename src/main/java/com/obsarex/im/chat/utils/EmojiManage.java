package com.obsarex.im.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.api.StickersCollectGetListApi;
import com.obsarex.im.chat.api.StickersPackageUsedGetListApi;
import com.obsarex.im.chat.bean.BigEmojiPackage;
import com.obsarex.im.chat.bean.EmojiBean;
import com.obsarex.im.chat.bean.EmojiPackage;
import com.obsarex.im.chat.bean.EmojiPackageNav;
import com.obsarex.im.chat.bean.StickersBean;
import com.obsarex.im.chat.bean.StickersPackageBean;
import com.obsarex.im.chat.view.emoji.EmojiInputFilter;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's data of the signed-in user: recently used emojis (kept in preferences), the
 * liked (collected) stickers and the sticker packages the user added (both from the server).
 */
public class EmojiManage {
    private static final EmojiManage INSTANCE = new EmojiManage();
    private static final int MAX_RECENT = 7;
    private static final int PAGE_SIZE = 50;

    public interface OnEmojiModifyListener {
        void onLikeEmojiChanged();

        void onEmojiPackageChanged();
    }

    public interface OnGetLikeEmojiResult {
        void onLikeEmojiPage(List<StickersBean> beans, boolean isFirstPage);

        void onLikeEmojiUpdate(List<StickersBean> beans);

        void onLikeEmojiReload(List<StickersBean> beans);
    }

    private String userId = "";
    private final List<EmojiBean> recentEmojis = new ArrayList<>();
    private final List<StickersBean> likeEmojis = new ArrayList<>();
    private final List<BigEmojiPackage> bigEmojiPackages = new ArrayList<>();
    private final List<OnEmojiModifyListener> modifyListeners = new ArrayList<>();
    private OnGetLikeEmojiResult likeEmojiCallback;

    public static EmojiManage getInstance() {
        return INSTANCE;
    }

    /** The built-in pages: emojis and liked stickers. */
    public static List<EmojiPackage> getEmojiPackages() {
        List<EmojiPackage> list = new ArrayList<>();
        list.add(new EmojiPackageNav("emoji", R.drawable.ic_emoji_package_emoji));
        list.add(new EmojiPackageNav("like", R.drawable.ic_emoji_package_like));
        list.get(0).isSelect = true;
        return list;
    }

    /** The emoji page alone (chats without stickers). */
    public static List<EmojiPackage> getBasicEmojiPackages() {
        List<EmojiPackage> list = new ArrayList<>();
        list.add(new EmojiPackageNav("emoji", R.drawable.ic_emoji_package_emoji));
        list.get(0).isSelect = true;
        return list;
    }

    public void init(Context context, String userId) {
        if (TextUtils.equals(this.userId, userId)) {
            return;
        }
        this.userId = userId == null ? "" : userId;
        likeEmojis.clear();
        bigEmojiPackages.clear();
        refreshRecentEmojis();
    }

    /** The user's locally kept emojis. */
    public void loadLocal() {
        refreshRecentEmojis();
    }

    /** The user's liked stickers (first page) and sticker packages from the server. */
    public void loadRemote() {
        loadLikeEmoji(1);
        refreshBigEmojiPackages(null);
    }

    /** Forgets the user's emoji state (at logout), so the next init loads it again. */
    public void release() {
        userId = "";
        recentEmojis.clear();
        likeEmojis.clear();
        bigEmojiPackages.clear();
    }

    public void addOnEmojiModifyListener(OnEmojiModifyListener listener) {
        if (!modifyListeners.contains(listener)) {
            modifyListeners.add(listener);
        }
    }

    public void removeOnEmojiModifyListener(OnEmojiModifyListener listener) {
        modifyListeners.remove(listener);
    }

    // ---- recent emojis -------------------------------------------------------------------------

    private String recentKey() {
        return "recent_emojis_" + userId;
    }

    /** Reloads the recent emojis (indexes into the emoji table, newest first). */
    public void refreshRecentEmojis() {
        recentEmojis.clear();
        String saved = SPUtils.getInstance().getString(recentKey(), "");
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        for (String part : saved.split(",")) {
            try {
                int index = Integer.parseInt(part);
                if (index >= 0 && index < EmojiInputFilter.emojiIds.length) {
                    recentEmojis.add(new EmojiBean(EmojiInputFilter.emojiIds[index], 1, index));
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public List<EmojiBean> getRecentEmojis() {
        return new ArrayList<>(recentEmojis);
    }

    /** Moves the emoji to the front of the recent list, which keeps seven. */
    public void addRecentEmoji(EmojiBean emoji) {
        for (int i = recentEmojis.size() - 1; i >= 0; i--) {
            if (recentEmojis.get(i).index == emoji.index) {
                recentEmojis.remove(i);
            }
        }
        recentEmojis.add(0, new EmojiBean(emoji.resId, 1, emoji.index));
        while (recentEmojis.size() > MAX_RECENT) {
            recentEmojis.remove(recentEmojis.size() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (EmojiBean bean : recentEmojis) {
            if (sb.length() > 0) sb.append(',');
            sb.append(bean.index);
        }
        SPUtils.getInstance().put(recentKey(), sb.toString());
    }

    // ---- liked stickers ------------------------------------------------------------------------

    public void registerLikeEmojiCallback(OnGetLikeEmojiResult callback) {
        this.likeEmojiCallback = callback;
    }

    /** Clears the slot if it still holds this callback (a later page's registration stays). */
    public void unregisterLikeEmojiCallback(OnGetLikeEmojiResult callback) {
        if (likeEmojiCallback == callback) {
            likeEmojiCallback = null;
        }
    }

    /** Loads one page of liked stickers from the server; page 1 replaces the cache. */
    public void loadLikeEmoji(int page) {
        HttpEngine.postWithAppLifecycle(new StickersCollectGetListApi().setUserUid(userId).setPageNumber(page)
                        .setPageSize(PAGE_SIZE).setPageStart((page - 1) * PAGE_SIZE),
                new SimpleHttpCallback<HttpData<StickersCollectGetListApi.Response>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<StickersCollectGetListApi.Response> data) {
                        List<StickersBean> rows = data != null && data.getData() != null && data.getData().getRows() != null
                                ? data.getData().getRows() : new ArrayList<>();
                        if (page == 1) {
                            likeEmojis.clear();
                        }
                        likeEmojis.addAll(rows);
                        if (likeEmojiCallback != null) {
                            likeEmojiCallback.onLikeEmojiPage(rows, page == 1);
                        }
                    }
                });
    }

    public List<StickersBean> getLikeEmojis() {
        return new ArrayList<>(likeEmojis);
    }

    /** A sticker the server accepted as liked goes to the front of the cache. */
    public void addLikeEmoji(StickersBean bean) {
        likeEmojis.add(0, bean);
        notifyLikeChanged();
    }

    /** A sticker collected from a chat message. */
    public void addCollectSticker(StickersBean bean) {
        addLikeEmoji(bean);
    }

    /** Drops a liked sticker from the cache; with notify the liked page is redrawn. */
    public void removeLikeEmoji(StickersBean bean, boolean notify) {
        for (int i = likeEmojis.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(likeEmojis.get(i).getId(), bean.getId())) {
                likeEmojis.remove(i);
            }
        }
        if (notify) {
            notifyLikeChanged();
        }
    }

    private void notifyLikeChanged() {
        if (likeEmojiCallback != null) {
            likeEmojiCallback.onLikeEmojiUpdate(getLikeEmojis());
        }
        for (OnEmojiModifyListener listener : new ArrayList<>(modifyListeners)) {
            listener.onLikeEmojiChanged();
        }
    }

    // ---- sticker packages ----------------------------------------------------------------------

    public List<BigEmojiPackage> getBigEmojiPackages() {
        return new ArrayList<>(bigEmojiPackages);
    }

    /** Reloads the user's sticker packages; the callback gets whether it worked. */
    public void refreshBigEmojiPackages(Utils.Consumer<Boolean> callback) {
        HttpEngine.postWithAppLifecycle(new StickersPackageUsedGetListApi().setUserUid(userId).setLastUpdateTime(0),
                new SimpleHttpCallback<HttpData<List<StickersPackageBean>>>(new HttpListener<>()) {
                    @Override
                    public void onSucceed(HttpData<List<StickersPackageBean>> data) {
                        bigEmojiPackages.clear();
                        if (data != null && data.getData() != null) {
                            for (StickersPackageBean bean : data.getData()) {
                                bigEmojiPackages.add(new BigEmojiPackage(bean));
                            }
                        }
                        if (callback != null) callback.accept(true);
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (callback != null) callback.accept(false);
                    }
                });
    }

    public void removeBigEmojiPackage(BigEmojiPackage emojiPackage) {
        if (bigEmojiPackages.remove(emojiPackage)) {
            notifyPackagesChanged();
        }
    }

    /** Tells the panels that the user's packages changed (they reload them). */
    public void notifyPackagesChanged() {
        for (OnEmojiModifyListener listener : new ArrayList<>(modifyListeners)) {
            listener.onEmojiPackageChanged();
        }
    }
}
