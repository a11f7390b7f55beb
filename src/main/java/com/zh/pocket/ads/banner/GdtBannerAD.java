/*
 * Shows a banner through the UnifiedBannerView class. loadAD checks the weakly held activity and
 * the source-1 ID for the service type, adds the view to the container at full display width, then
 * starts the load. SDK events go to the BannerADListener, but no success event is forwarded, so
 * the listener hears only failures, exposure, clicks and close. destroy releases the view,
 * detaches it and drops the listener and activity.
 */
package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.utils.ReferenceUtil;

import java.lang.ref.WeakReference;

public class GdtBannerAD implements IBannerAD {
    private final String mServiceType;
    private WeakReference<Activity> mActivityRef;
    private UnifiedBannerView mBannerView;
    private BannerADListener mBannerADListener;
    public GdtBannerAD(String serviceType, Activity activity, BannerADListener listener) {
        mServiceType = serviceType;
        mActivityRef = new WeakReference<>(activity);
        mBannerADListener = listener;
    }

    /**
     * Called only from loadAD after the activity null check. Height is width divided by 6.4 and
     * rounded, so a display 1080 px wide gives 1080 by 169.
     */
    private FrameLayout.LayoutParams getBannerLayoutParams(){
        Point point = new Point();
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        activity.getWindowManager()
                .getDefaultDisplay()
                .getSize(point);
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void destroy() {
        // The SDK view is destroyed and taken out of the container it was added to.
        if (mBannerView != null) {
            mBannerView.destroy();
            if (mBannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
            }
        }
        mBannerView = null;
        mBannerADListener = null;
        if (mActivityRef != null) {
            mActivityRef.clear();
            mActivityRef = null;
        }
    }

    @Override
    public void loadAD(ViewGroup container) {
        Activity activity = ReferenceUtil.getReference(mActivityRef);
        String adId = LEADConfig.getBannerADSourceId(1, mServiceType);
        // The activity is checked before the ID, so when both are missing the failure is
        // PARAM_NULL.
        if (activity == null) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.PARAM_NULL.toLEError());
            }
            return;
        }
        if (TextUtils.isEmpty(adId)) {
            if (mBannerADListener != null) {
                mBannerADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        // The view is added to the container before its loadAD call below, and destroy later
        // removes it from whichever parent holds it.
        container.addView(mBannerView = new UnifiedBannerView(activity, adId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (mBannerADListener != null) {
                    // The SDK's error code and message are copied unchanged into an LEError.
                    mBannerADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClosed();
                }
                // The SDK view is destroyed on close but stays attached and referenced until
                // destroy runs.
                mBannerView.destroy();
            }

            @Override
            public void onADClicked() {
                if (mBannerADListener != null) {
                    mBannerADListener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        }), getBannerLayoutParams());
        mBannerView.loadAD();
    }
}
