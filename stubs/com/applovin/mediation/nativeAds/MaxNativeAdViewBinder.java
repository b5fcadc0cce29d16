// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder (keeps the layout and view ids).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int titleTextViewId;
    public final int bodyTextViewId;
    public final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layout;
        titleTextViewId = b.title;
        bodyTextViewId = b.body;
        callToActionButtonId = b.cta;
    }

    public static class Builder {
        private final int layout;
        private int title;
        private int body;
        private int cta;

        public Builder(int layoutResourceId) {
            this.layout = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            title = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            body = id;
            return this;
        }

        /**
         * Like the three setters after it, this drops the id in this stub, while the real builder
         * keeps the advertiser, icon, media and options view ids for binding.
         */
        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            cta = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
