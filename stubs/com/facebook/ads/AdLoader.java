/* Stand-in for the Facebook Audience Network SDK (not served here): load logic shared by AdView, InterstitialAd and NativeAd. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoader {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Ad ad;
    final String placementId;
    boolean loaded;
    boolean destroyed;

    AdLoader(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /** Answers on the main looper, never inside this call: an error without a placement ID, else a loaded ad. */
    void load(AdListener listener) {
        loaded = false;
        post(() -> {
            // Any non-empty placement ID succeeds here without a network request; the SDK fetches
            // an ad and can fail for other reasons.
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(ad, new AdError("No placement ID"));
            } else {
                loaded = true;
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }

    /** Runs the task on the main looper unless the ad is destroyed by then. */
    void post(Runnable task) {
        main.post(() -> {
            if (!destroyed) task.run();
        });
    }

    void destroy() {
        destroyed = true;
        loaded = false;
        main.removeCallbacksAndMessages(null);
    }
}
