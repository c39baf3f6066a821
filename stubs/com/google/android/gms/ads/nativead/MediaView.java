// Stand-in for the ad service: the view showing a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.NativeMediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(NativeMediaContent content) {
        // Only the image shows, as background; the real MediaView also plays video.
        setBackground(content == null ? null : content.image.drawable);
    }
}
