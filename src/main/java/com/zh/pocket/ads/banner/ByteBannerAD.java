/*
 * Loads one express banner through the TTAdSdk library and shows it in the caller's container.
 * loadAD builds an ad slot from the source-2 ID for the service type and requests a banner. The
 * first ad returned is kept for destroy, wired to the BannerADListener and then rendered. Its view
 * joins the container only when rendering succeeds, which is also when onSuccess fires. A missing
 * ID, a load error or a render error becomes onFailed.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

public class ByteBannerAD implements IBannerAD {
    private final String mServiceType;
    /**
     * Set only when a load returns ads; before that, destroy does nothing.
     */
    private TTNativeExpressAd mTTAd;
    private BannerADListener mBannerADListener;
    private Activity mActivity;

    public ByteBannerAD(String serviceType, Activity activity, BannerADListener listener){
        mServiceType = serviceType;
        mBannerADListener = listener;
        mActivity = activity;
    }

    @Override
    public void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void loadAD(final ViewGroup container) {
        Context context = container.getContext();
        String adId = LEADConfig.getBannerADSourceId(2, mServiceType);
        // Without an ID no request is made, and the failure is reported before loadAD returns.
        if (TextUtils.isEmpty(adId)) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // Width is the display width in dp and height a quarter of it, so a display 360 dp wide
        // asks for 360 by 90.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                        DisplayUtil.getDisplayWidthDp(context),
                        DisplayUtil.getDisplayWidthDp(context) / 4)
                .build();
        TTAdSdk.getAdManager().createAdNative(context)
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (mBannerADListener != null) {
                            mBannerADListener.onFailed(new LEError(code, message));
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                        // An empty result ends the load with no callback, so the caller hears
                        // neither success nor failure.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        mTTAd = list.get(0);
                        // Without a listener the ad is kept but never rendered or shown.
                        if (mBannerADListener == null) {
                            return;
                        }
                        mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int i) {
                                mBannerADListener.onADClicked();
                            }

                            @Override
                            public void onAdShow(View view, int i) {
                                mBannerADListener.onADExposure();
                            }

                            @Override
                            public void onRenderFail(View view, String s, int i) {
                                mBannerADListener.onFailed(new LEError(i, s));
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // The view is attached here, not at load time, so nothing appears
                                // in the container unless rendering succeeds.
                                container.addView(view);
                                mBannerADListener.onSuccess();
                            }
                        });
                        mTTAd.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int i, String s, boolean b) {
                                // Choosing a dislike reason empties the whole container, including
                                // any other views the caller put in it.
                                container.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        // Both callbacks are set before rendering starts, so its result reaches
                        // onRenderSuccess or onRenderFail above.
                        mTTAd.render();
                    }
                });
    }
}
