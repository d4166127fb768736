// Stand-in for the wheel picker (com.wheelpicker), not served by any registry: looks and range of a picker.
package com.wheelpicker;

import android.content.Context;

public class PickOption {
    int leftTitleColor;
    int rightTitleColor;
    int titleBackground;
    int backgroundColor;
    int itemTextColor;
    int itemTextSize;
    String leftTitleText;
    String rightTitleText;
    int visibleItemCount;
    int aheadYears;
    int afterYears;

    /**
     * Ignores context and leaves every field zero or null, whereas the wheel picker's default
     * builder starts from its own default values.
     */
    public static Builder getPickDefaultOptionBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final PickOption option = new PickOption();

        public Builder setLeftTitleColor(int color) {
            option.leftTitleColor = color;
            return this;
        }

        public Builder setRightTitleColor(int color) {
            option.rightTitleColor = color;
            return this;
        }

        public Builder setTitleBackground(int color) {
            option.titleBackground = color;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            option.backgroundColor = color;
            return this;
        }

        public Builder setItemTextColor(int color) {
            option.itemTextColor = color;
            return this;
        }

        public Builder setItemTextSize(int size) {
            option.itemTextSize = size;
            return this;
        }

        public Builder setLeftTitleText(String text) {
            option.leftTitleText = text;
            return this;
        }

        public Builder setRightTitleText(String text) {
            option.rightTitleText = text;
            return this;
        }

        public Builder setVisibleItemCount(int count) {
            option.visibleItemCount = count;
            return this;
        }

        public Builder setAheadYears(int years) {
            option.aheadYears = years;
            return this;
        }

        public Builder setAfterYears(int years) {
            option.afterYears = years;
            return this;
        }

        public PickOption build() {
            return option;
        }
    }
}
