/* Stand-in for the Facebook Audience Network SDK (not served here): one load request, its own builder. */
package com.facebook.ads;

import java.util.EnumSet;

public final class LoadAdConfig<L extends AdListener> {
    L listener;

    LoadAdConfig() {
    }

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    /** Accepted and ignored: nothing is cached here. */
    public LoadAdConfig<L> withCacheFlags(EnumSet<CacheFlag> flags) {
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
