/* Stand-in for the Facebook Audience Network SDK (not served here): what every ad is. */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    /** True once the ad has been destroyed. */
    boolean isAdInvalidated();

    void destroy();
}
