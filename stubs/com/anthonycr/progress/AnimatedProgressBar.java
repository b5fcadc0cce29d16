package com.anthonycr.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for com.anthonycr.progress.AnimatedProgressBar (a small third-party page-load progress
 * bar, not served here): a plain horizontal ProgressBar.
 */
public class AnimatedProgressBar extends ProgressBar {
    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
