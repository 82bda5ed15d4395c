package com.zl.reik.dilatingdotsprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for com.zl.reik's DilatingDotsProgressBar (not served), keeping the callers' obfuscated
 * names: three dots that grow and shrink in turn while shown.
 */
public class DilatingDotsProgressBar extends View {
    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, DOTS);

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> invalidate());
    }

    /** [hideNow] */
    public void i() {
        animator.cancel();
        setVisibility(GONE);
    }

    /** [showNow] */
    public void q() {
        setVisibility(VISIBLE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = (Float) animator.getAnimatedValue();
        float radius = Math.min(getHeight() / 2f, getWidth() / (2f * DOTS));
        for (int dot = 0; dot < DOTS; dot++) {
            // A dot is largest when the phase passes its centre and half size away from it.
            float grow = Math.max(0f, 1f - Math.abs(phase - dot - 0.5f));
            canvas.drawCircle(getWidth() * (dot + 0.5f) / DOTS, getHeight() / 2f, radius * (0.5f + 0.5f * grow), paint);
        }
    }
}
