// Stand-in for the ad service: the view showing a native ad's media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import p2.v2_2;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(v2_2 content) {
        setBackground(content == null ? null : content.a.b);
    }
}
