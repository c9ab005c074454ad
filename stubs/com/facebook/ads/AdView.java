/* Stand-in for the Facebook Audience Network SDK (not served here): a banner, an empty view here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdLoader loader;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new AdLoader(this, placementId);
        this.adSize = adSize;
    }

    /** As wide as it may be, as high as its size says. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthSpec), resolveSize(height, heightSpec));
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
        // Only destroy() invalidates the ad here; the SDK also reports an ad invalidated once it
        // expires.
        return loader.destroyed;
    }

    @Override
    public void destroy() {
        loader.destroy();
    }
}
