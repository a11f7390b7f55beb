/*
 * Holds the settings that ImageLoaderHelper reads on each display call: default placeholder and
 * error drawable ids, a loading switch and the ImageLoader strategy that does the work. Instances
 * are only made through Builder.build, which copies the builder's fields. A built config has no
 * setters, so it does not change.
 */
package com.zh.pocket.base.imageloader;

/**
 * 图片加载工具配置
 */
public class ImageLoaderConfig {

    private int mPlacePicRes;

    private int mErrorPicRes;

    private boolean mNoWifiEnable;

    private ImageLoader mImageLoader;//策略模式的角色

    private ImageLoaderConfig(Builder builder) {
        mPlacePicRes = builder.mPlacePicRes;
        mErrorPicRes = builder.mErrorPicRes;
        mNoWifiEnable = builder.mNoWifiEnable;
        mImageLoader = builder.mImageLoader;
    }

    public int getErrorPicRes() {
        return mErrorPicRes;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public int getPlacePicRes() {
        return mPlacePicRes;
    }

    public boolean isNoWifiEnable() {
        return mNoWifiEnable;
    }

    public static class Builder {

        private int mPlacePicRes;
        private int mErrorPicRes;

        private ImageLoader mImageLoader;
        /**
         * Defaults to true; ImageLoaderHelper skips display entirely when this is false. Resource
         * ids left unset stay 0 and the loader stays null.
         */
        private boolean mNoWifiEnable = true;

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }

        public Builder setErrorPicRes(int resId) {
            mErrorPicRes = resId;
            return this;
        }

        public Builder setImageLoader(ImageLoader imageLoader) {
            mImageLoader = imageLoader;
            return this;
        }

        public Builder setNoWifiEnable(boolean enable) {
            mNoWifiEnable = enable;
            return this;
        }

        public Builder setPlacePicRes(int resId) {
            mPlacePicRes = resId;
            return this;
        }
    }

}
