package com.obsarex.im.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A sticker package of the sticker mall, with its stickers.
 */
public class StickersPackageBean implements Serializable {
    private String id;
    private String name;
    private String iconUrl;
    private String imageUrl;
    private String title;
    private List<StickersBean> stickers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<StickersBean> getStickers() {
        return stickers;
    }

    public void setStickers(List<StickersBean> stickers) {
        this.stickers = stickers;
    }
}
