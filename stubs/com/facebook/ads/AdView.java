/* Stand-in for the Facebook Audience Network SDK (not served here): a banner, an empty view here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdLoader loader;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new AdLoader(this, placementId);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        loader.load(config.listener);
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
