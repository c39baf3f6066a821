/*
 * A SeekBar subclass with no behaviour of its own; its constructor is the one layout inflation
 * calls.
 */
package com.all.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The rotate panel's slider; EditorActivity turns ivrotate by its progress. */
public class CustomSeekBar extends SeekBar {
    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
