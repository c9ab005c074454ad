/* Stand-in for the Facebook Audience Network SDK (not served here): a native ad with no content: text getters return null. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeAd implements Ad {
    private final AdLoader loader;

    public NativeAd(Context context, String placementId) {
        loader = new AdLoader(this, placementId);
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        loader.load(config.listener);
    }

    /** Nothing is clicked or touched here, so the views and the touch listener are not kept. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /**
     * This is always false here, while the real ad reports whether its loaded content has a call
     * to action.
     */
    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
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
