/*
 * Wraps a sticker package as a panel page and copies its id into the inherited id field. Equality
 * and hashing go by the wrapped package's id, so two wrappers of packages with the same id count
 * as one in sets and maps.
 */
package com.obsarex.im.chat.bean;

import java.util.Objects;

/**
 * A sticker package the user added, shown as a panel page.
 */
public class BigEmojiPackage extends EmojiPackage {
    private StickersPackageBean packageInfo;

    public BigEmojiPackage(StickersPackageBean packageInfo) {
        this.packageInfo = packageInfo;
        // A null package leaves id null.
        this.id = packageInfo == null ? null : packageInfo.getId();
    }

    public StickersPackageBean getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(StickersPackageBean packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageId() {
        return packageInfo == null ? null : packageInfo.getId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BigEmojiPackage)) return false;
        return Objects.equals(getPackageId(), ((BigEmojiPackage) o).getPackageId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getPackageId());
    }
}
