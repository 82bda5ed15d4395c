package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.zl.reik's DilatingDotsProgressBar (not served), keeping the callers' obfuscated
 * names: a progress view that shows and hides itself.
 */
public class DilatingDotsProgressBar extends View {
    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** [hideNow] */
    public void i() {
        setVisibility(GONE);
    }

    /** [showNow] */
    public void q() {
        setVisibility(VISIBLE);
    }
}
