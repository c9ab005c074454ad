/* Stand-in for the Facebook Audience Network SDK (not served here): what to cache with an ad. */
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
