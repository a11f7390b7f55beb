/*
 * Loads and renders one express native ad through NativeExpressAD2 into a container, forwarding
 * close, click, exposure and render failure to the NativeADListener. The constructor does all the
 * setup: it resolves the placement id, creates the loader, and sets the ad size in dp from the
 * container. When the container has no width yet, setting the size waits for the first layout pass
 * that gives it one. loadAD only starts a request for one ad. A load can finish before layout, so
 * a result that arrives while the width is 0 is parked in mList, and the layout listener renders
 * it once the size is set.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.util.List;

public class GdtNativeAD implements INativeAD {

    private static final String TAG = "GdtNativeAD";
    private ViewGroup mAdContainer;
    private NativeExpressADData2 mNativeExpressADData2;
    private NativeExpressAD2 mNativeExpressAD2;
    /**
     * Ads that arrived before the container had a width. The layout listener consumes this list
     * and then clears it.
     */
    private List<NativeExpressADData2> mList;
    private NativeADListener mNativeADListener;
    private final static int LOAD_AD_NUM = 1;

    public GdtNativeAD(String serviceType,
                       Activity activity, ViewGroup container, int nativeType, NativeADListener listener) {
        mNativeADListener = listener;
        mAdContainer = container;
        // On a missing activity or an empty placement id, the listener is called before the
        // constructor returns. mNativeExpressAD2 then stays null, so a later loadAD does nothing.
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        // The first argument, 1, is the source value for which NativeADFactory tries this class
        // first.
        String placementId = LEADConfig.getNativeADSourceId(1, nativeType, serviceType);
        if (TextUtils.isEmpty(placementId)) {
            if (mNativeADListener != null) {
                mNativeADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        mNativeExpressAD2 = new NativeExpressAD2(activity, placementId, new NativeExpressAD2.AdLoadListener() {
            @Override
            public void onLoadSuccess(List<NativeExpressADData2> list) {
                // A width of 0 means layout has not run, so the ad size is not set yet. The list
                // waits for the layout listener to render it.
                if (mAdContainer.getWidth() == 0) {
                    mList = list;
                } else {
                    renderAd(list);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mNativeADListener != null) {
                    mNativeADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }
        });
        //设置广告宽高
        if (mAdContainer.getWidth() == 0) {
            if (mOnGlobalLayoutListener == null) {
                mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mAdContainer.getWidth() != 0) {
                            if (mOnGlobalLayoutListener != null) {
                                mAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                            }
                            // Both sides are converted from px to dp, so a container whose height
                            // is still 0 passes a height of 0.
                            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()),
                                    DisplayUtil.px2dp(mAdContainer.getHeight()));
                            if (mList != null) {
                                renderAd(mList);
                            }
                            // Clearing the parked list stops the same ads from being rendered on a
                            // later layout pass.
                            mList = null;
                        }
                    }
                };
            }
            mAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        } else {
            mNativeExpressAD2.setAdSize(DisplayUtil.px2dp(mAdContainer.getWidth()),
                    DisplayUtil.px2dp(mAdContainer.getHeight())
            );
        }
    }

    private void renderAd(List<NativeExpressADData2> list) {
        // An empty list renders nothing and reports nothing to the listener.
        if (list.size() > 0) {
            mAdContainer.removeAllViews();
            //请求到了广告数据，在加载时设置的广告数量 = 1这里会返回一条广告数据
            mNativeExpressADData2 = list.get(0);
            Log.i(TAG, "renderAd:   eCPM level = " + mNativeExpressADData2.getECPMLevel() + "  Video duration: " +
                    mNativeExpressADData2.getVideoDuration());
            //广告交互监听
            mNativeExpressADData2.setAdEventListener(new AdEventListener() {
                @Override
                public void onAdClosed() {
                    Log.i(TAG, "onAdClosed: " + mNativeExpressADData2);
                    // The view is removed and the ad data released before the listener hears about
                    // the close.
                    mAdContainer.removeAllViews();
                    mNativeExpressADData2.destroy();
                    if (mNativeADListener != null) {
                        mNativeADListener.onADClosed();
                    }
                }

                @Override
                public void onClick() {
                    if (mNativeADListener != null) {
                        mNativeADListener.onADClicked();
                    }
                }

                @Override
                public void onExposed() {
                    if (mNativeADListener != null) {
                        mNativeADListener.onADExposure();
                    }
                }

                // A render failure is logged and passed on, so the caller can retry elsewhere.
                @Override
                public void onRenderFail() {
                    Log.i(TAG, "onRenderFail: " + mNativeExpressADData2);
                    if (mNativeADListener != null) {
                        mNativeADListener.onFailed(AdErrorCode.REQUEST_AD_FAIL.toLEError());
                    }
                }

                @Override
                public void onRenderSuccess() {
                    Log.i(TAG, "onRenderSuccess: " + mNativeExpressADData2);
                    // Earlier content is cleared so the container holds only this ad's view. A
                    // null view leaves the container empty.
                    mAdContainer.removeAllViews();
                    if (mNativeExpressADData2.getAdView() != null) {
                        mAdContainer.addView(mNativeExpressADData2.getAdView());
                    }
                }
            });
            //广告播放监听
            mNativeExpressADData2.setMediaListener(new MediaEventListener() {
                @Override
                public void onVideoCache() {
                    Log.i(TAG, "onVideoCache: " + mNativeExpressADData2);

                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {
                    Log.i(TAG, "onVideoError: " + mNativeExpressADData2);

                }

                @Override
                public void onVideoPause() {
                    Log.i(TAG, "onVideoPause: " + mNativeExpressADData2);

                }

                @Override
                public void onVideoResume() {
                    Log.i(TAG, "onVideoResume: " + mNativeExpressADData2);

                }

                @Override
                public void onVideoStart() {
                    Log.i(TAG, "onVideoStart: " + mNativeExpressADData2);

                }
            });
            // The render outcome arrives through onRenderSuccess or onRenderFail in the listener
            // set above.
            mNativeExpressADData2.render();
        }
    }

    /**
     * Registered in the constructor only when the container has no width, and removed from inside
     * its own callback.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    @Override
    public void destroy() {

    }

    @Override
    public void loadAD() {
        // This is null when the constructor returned early on a missing activity or placement id,
        // and then the call does nothing.
        if (mNativeExpressAD2 != null) {
            mNativeExpressAD2.loadAd(LOAD_AD_NUM);
        }
    }
}
