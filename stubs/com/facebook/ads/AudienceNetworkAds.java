/* Stand-in for the Facebook Audience Network SDK (not served here): SDK start-up. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /** Marks the SDK initialized and calls the listener at once. */
        public void initialize() {
            // The SDK initializes in the background and reports to the listener later, not within
            // this call.
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult());
        }
    }
}
