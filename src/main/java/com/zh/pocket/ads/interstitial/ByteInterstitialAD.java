/*
 * Adapts the ByteDance open ad SDK's interaction express ads to IInterstitialAD. loadAD looks up
 * the source-2 ad id, requests one ad and keeps it in mTTAd. It then attaches an interaction
 * listener and renders the ad. A successful render shows the ad at once on the stored activity and
 * then reports onSuccess. For that reason show and close do nothing, and the listener never
 * receives onADReceive. Id, load and render errors all arrive as onFailed.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

/**
 * @Description:穿山甲插屏广告
 */

public class ByteInterstitialAD implements IInterstitialAD {
    private String mServiceType;
    private Activity mActivity;
    private InterstitialADListener mInterstitialADListener;
    /**
     * The most recently loaded ad; it is replaced on each successful load and read again inside
     * its own render callback.
     */
    private TTNativeExpressAd mTTAd;

    public ByteInterstitialAD(String serviceType, Activity activity, InterstitialADListener listener) {
        this.mServiceType = serviceType;
        this.mActivity = activity;
        this.mInterstitialADListener = listener;
    }

    /**
     * Each call builds a new request, and a later successful load destroys and replaces mTTAd.
     */
    @Override
    public void loadAD() {
        // Source 2 selects this platform's id; with an empty id the caller gets AD_ID_NULL and no
        // request is made.
        String id = LEADConfig.getInterstitialADSourceId(2, mServiceType);
        if (TextUtils.isEmpty(id)) {
            if (mInterstitialADListener != null) {
                mInterstitialADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // The request built below asks for one ad, allows deep links, and accepts an express view
        // of 300 by 450.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mActivity);
        //入参设置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                if (mInterstitialADListener != null) {
                    mInterstitialADListener.onFailed(new LEError(code, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without any listener call, so the caller hears
                // neither success nor failure.
                if (ads == null || ads.isEmpty()) return;
                // Only the first ad is kept, matching setAdCount(1). An earlier ad is destroyed.
                if (mTTAd != null) mTTAd.destroy();
                mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onADExposure();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onFailed(new LEError(code, msg));
                        }
                    }

                    // Render success shows the ad at once on the activity given to the
                    // constructor, then reports onSuccess; this is the only place the ad is shown.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //返回view的宽高 单位 dp
                        mTTAd.showInteractionExpressAd(mActivity);
                        if (mInterstitialADListener != null) {
                            mInterstitialADListener.onSuccess();
                        }
                    }
                });
                // Rendering starts only after the interaction listener is attached, so the render
                // success or failure callback reaches it.
                mTTAd.render();

            }
        });
    }

    /**
     * Empty because the ad shows itself when rendering succeeds.
     */
    @Override
    public void show() {
    }

    @Override
    public void close() {
    }

    /**
     * Destroys the SDK ad but leaves mTTAd and the listener set.
     */
    @Override
    public void destroy() {
        if (mTTAd != null) mTTAd.destroy();
    }
}
