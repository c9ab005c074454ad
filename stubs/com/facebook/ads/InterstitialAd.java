/* Stand-in for the Facebook Audience Network SDK (not served here): a full-screen ad, never really shown here. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdLoader loader;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        loader = new AdLoader(this, placementId);
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
        loader.load(listener);
    }

    public boolean isAdLoaded() {
        return loader.loaded;
    }

    /** Uses the loaded ad up; displayed, then dismissed, follow on the main looper. No-op if none is loaded. */
    public void show() {
        if (!loader.loaded) return;
        loader.loaded = false;
        InterstitialAdListener l = listener;
        if (l == null) return;
        // Displayed and dismissed are queued back to back, with nothing shown between them; the
        // real SDK calls dismissed only when the user closes the ad.
        loader.post(() -> l.onInterstitialDisplayed(this));
        loader.post(() -> l.onInterstitialDismissed(this));
    }

    @Override
    public String getPlacementId() {
        return loader.placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return loader.destroyed;
    }

    @Override
    public void destroy() {
        loader.destroy();
    }
}
