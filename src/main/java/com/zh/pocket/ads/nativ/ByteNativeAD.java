/*
 * Loads one express native ad through TTAdSdk, renders it and puts its view into the given
 * container, forwarding click, show and failure events to the NativeADListener. loadAD looks up
 * the placement id and then either calls doLoadAd at once with the container width converted by
 * DisplayUtil.px2dp, or, while the container has no width yet, waits for a global layout pass that
 * gives it one. The loaded ad stays in mTTNativeExpressAd until destroy or the next successful
 * load releases it. Its rendered view replaces whatever the container held.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;
import java.util.Objects;

public class ByteNativeAD implements INativeAD {

    private Activity mActivity;
    private ViewGroup mContainer;
    private int mNativeType;
    private NativeADListener mNativeADListener;
    private String mServiceType;
    /**
     * The ad this object currently owns; it is set in onNativeExpressAdLoad and released and
     * nulled in destroy.
     */
    private TTNativeExpressAd mTTNativeExpressAd;
    /**
     * Kept in a field so the same instance can be removed from the ViewTreeObserver before it is
     * re-added and again once a width is known.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    public ByteNativeAD(String serviceType, Activity activity, ViewGroup container,
                        int nativeType, NativeADListener listener) {
        // An empty service type fails with the same exception type as a null container or
        // activity. The listener is not checked here, because every callback below tests it for
        // null before use.
        if (TextUtils.isEmpty(serviceType)) {
            throw new NullPointerException("param serviceType can't null");
        }

        Objects.requireNonNull(container, "param container can't null");
        Objects.requireNonNull(activity, "param activity can't null");

        this.mContainer = container;
        this.mActivity = activity;
        this.mServiceType = serviceType;
        this.mNativeType = nativeType;
        this.mNativeADListener = listener;
    }

    /**
     * Requests a single ad for the given slot id with only the width fixed, in dp. Results come
     * back through the anonymous listener rather than a return value.
     */
    private void doLoadAd(String nativeADId, int width) {
        TTAdSdk.getAdManager().createAdNative(mContainer.getContext()).loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId(nativeADId).setSupportDeepLink(true).setAdCount(1).
                        setExpressViewAcceptedSize(width, 0).build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                if (mNativeADListener != null) {
                    mNativeADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list ends here without calling the listener.
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Only the first ad is kept; a later load destroys the earlier one and replaces
                // this reference.
                if (mTTNativeExpressAd != null) {
                    mTTNativeExpressAd.destroy();
                }
                mTTNativeExpressAd = list.get(0);

                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mNativeADListener != null) {
                            mNativeADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mNativeADListener != null) {
                            mNativeADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        if (mNativeADListener != null) {
                            mNativeADListener.onFailed(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing first leaves the container holding only this rendered view,
                        // including when it replaces an earlier ad.
                        if (mContainer != null) {
                            mContainer.removeAllViews();
                            mContainer.addView(view);
                        }
                    }
                });
                //dislike设置
                mTTNativeExpressAd.setDislikeCallback(mActivity,
                        new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // Choosing a dislike reason removes the ad view from the
                                // container, but the ad object itself is kept until destroy.
                                mContainer.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // The outcome arrives through onRenderSuccess or onRenderFail above. Until then
                // the container keeps its current content.
                mTTNativeExpressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        // Nulling the field turns a second call into a no-op, and a later load does not destroy
        // this ad again.
        if (mTTNativeExpressAd != null) {
            mTTNativeExpressAd.destroy();
            mTTNativeExpressAd = null;
        }
    }

    @Override
    public void loadAD() {
        // The first argument, 2, is the same source value NativeADFactory maps to this class. The
        // id is looked up once per call and captured by the layout listener.
        final String nativeADId = LEADConfig.getNativeADSourceId(2, mNativeType, mServiceType);
        if (mContainer.getWidth() == 0) {
            // wait for layout so the container width is known
            if (mOnGlobalLayoutListener == null) {
                // The listener is created once and reused; repeated loadAD calls before layout
                // remove it before adding it, so it is registered once.
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Layout passes that still report width 0 are ignored, and the listener
                        // stays registered until one reports a real width.
                        if (mContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            doLoadAd(nativeADId, DisplayUtil.px2dp(mContainer.getWidth()));
                        }
                    }
                };
            }

            mContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            // With the container already laid out, the ad is requested at once and no layout
            // listener is registered.
            doLoadAd(nativeADId, DisplayUtil.px2dp(mContainer.getWidth()));
        }
    }
}
