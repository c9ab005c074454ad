/* Stand-in for the Facebook Audience Network SDK (not served here): an ad image or video, an empty view here. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No media plays here, so the listener is never called. */
    public void setListener(MediaViewListener listener) {
    }
}
