package com.qq.e.ads.nativ.express2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.Placeholder;

/**
 * Stand-in for the Tencent ad SDK's native express ad loader: loadAd answers with that many
 * placeholder ads of the size set by setAdSize.
 */
public class NativeExpressAD2 {
    private final Activity activity;
    private final AdLoadListener listener;
    private int widthDp;
    private int heightDp;

    /**
     * The posId is ignored here, unlike the Tencent SDK, which loads ads for that placement id.
     */
    public NativeExpressAD2(Activity activity, String posId, AdLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void loadAd(int count) {
        Placeholder.post(() -> {
            if (!GDTAdSdk.isStarted()) {
                listener.onNoAD(GDTAdSdk.notStarted());
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADData2(activity, widthDp, heightDp));
            }
            listener.onLoadSuccess(ads);
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError adError);
    }
}
