/*
 * Shows a splash ad through the SDK's SplashAD, using the source-1 ad id for the service type.
 * show adds two full-size layers to the caller's container: a FrameLayout that takes the ad once
 * it has been laid out, and a RelativeLayout holding a top-right skip TextView that is passed to
 * the SDK. The SDK ad is created at the end of show, so it already exists when the later layout
 * pass calls fetchAndShowIn. Its callbacks go to the caller's listener, and each tick turns the
 * skip label visible with a countdown.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qq.e.comm.util.AdError;
import com.zh.pocket.R;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.base.utils.DisplayUtil;
import com.zh.pocket.common.constant.AdErrorCode;
import com.zh.pocket.common.constant.LEADConfig;

import java.lang.ref.WeakReference;

/**
 * 广点通开屏广告
 */
public class GdtSplashAD implements ISplashAD {
    private final String mServiceType;
    private WeakReference<Activity> mActivityWeakReference;
    private SplashADListener mSplashADListener;
    /**
     * Set at the end of show and read by the layout listener when the wrapper is first laid out.
     */
    private com.qq.e.ads.splash.SplashAD mSplashAD;
    /**
     * Skip label handed to the SDK and restyled on every tick.
     */
    private TextView timeTv;

    public GdtSplashAD(String serviceType, Activity activity, SplashADListener listener) {
        this.mServiceType = serviceType;
        this.mActivityWeakReference = new WeakReference<>(activity);
        this.mSplashADListener = listener;
    }

    private Activity getActivity() {
        Activity activity = null;
        if (mActivityWeakReference != null) {
            activity = mActivityWeakReference.get();
        }
        return activity;
    }

    @Override
    public void destroy() {
        // Callbacks that arrive after this find a null listener and pass nothing on.
        mSplashAD = null;
        mSplashADListener = null;
        if (mActivityWeakReference != null) {
            mActivityWeakReference.clear();
            mActivityWeakReference = null;
        }
    }

    @Override
    public void show(ViewGroup container) {
        // A null container throws, while a missing ad id is reported through onFailed instead.
        if (container == null) {
            throw new IllegalArgumentException("Container of splashAd can't null");
        }
        String adId = LEADConfig.getSplashADSourceId(1, mServiceType);
        if (TextUtils.isEmpty(adId)) {
            if (mSplashADListener != null) {
                mSplashADListener.onFailed(AdErrorCode.AD_ID_NULL.toLEError());
            }
            return;
        }
        Activity activity = getActivity();
        // A collected activity ends show without any callback.
        if (activity == null) {
            return;
        }

        // One dp in pixels. The margins below use 16 times this, which is 16 dp.
        final int padding = DisplayUtil.dp2px(1);
        final FrameLayout adContainer = new FrameLayout(activity);
        // The ad is fetched and shown only once the wrapper has been laid out. The listener then
        // removes itself so fetchAndShowIn runs a single time.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //等容器布局完成后再展示广告
                mSplashAD.fetchAndShowIn(adContainer);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.setLayoutParams(layoutParams);
        container.addView(adContainer);

        final RelativeLayout frameLayout = new RelativeLayout(activity);
        timeTv = new TextView(activity);
        //设置文字居中
        timeTv.setGravity(Gravity.CENTER);
        timeTv.setTextSize(12);
        timeTv.setText("跳过");
        //文字先设为透明
        timeTv.setTextColor(Color.parseColor("#00ffffff"));
        //跳过按钮高度为屏幕宽度的1/14
        int width = (DisplayUtil.getDisplayWidthInPx(activity) / 7) / 2;
        // Example: a 1080 px wide screen gives 1080 / 7 = 154, then 154 / 2 = 77 px, both integer
        // divisions.
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width);
        //设置居右
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        //设置居顶
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // 设置右、上边距
        textLayoutParams.setMargins(0, padding * 16, padding * 16, 0);
        timeTv.setLayoutParams(textLayoutParams);
        frameLayout.addView(timeTv);
        // Added after the ad wrapper, so the skip layer is drawn on top of the ad.
        container.addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.setVisibility(View.VISIBLE);

        // The skip TextView goes to the SDK constructor along with the ad id and the listener.
        mSplashAD = new com.qq.e.ads.splash.SplashAD(activity, timeTv, adId, new GdtSplashADListener() {
            @Override
            public void onADDismissed() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (mSplashADListener != null) {
                    mSplashADListener.onFailed(new LEError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                if (mSplashADListener != null) {
                    mSplashADListener.onADTick(l);
                }
                //文字设为白色
                timeTv.setTextColor(Color.parseColor("#ffffff"));
                //设置圆形背景
                timeTv.setBackground(ContextCompat.getDrawable(adContainer.getContext(), R.drawable.le_background_circle));
                if (timeTv != null) {
                    timeTv.setText(String.format("跳过 %d", Math.round(l / 1000f)));
                }
            }

            @Override
            public void onADExposure() {
                if (mSplashADListener != null) {
                    mSplashADListener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long l) {
            }

        }, 0);
    }
}
