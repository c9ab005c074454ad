/* Stand-in for the Facebook Audience Network SDK (not served here): the AdChoices button, an empty view here. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * The ad and the layout are ignored here.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
    }
}
