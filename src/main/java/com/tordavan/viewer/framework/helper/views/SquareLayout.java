/*
 * A LinearLayout that measures itself as a square whose side comes from the width it is offered.
 * When the resulting specs are smaller than the parent's current size, it uses the parent's size
 * instead.
 */
package com.tordavan.viewer.framework.helper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

    public final double aspectRatio = 1;

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constrain to given size but keep aspect ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is taken from the width spec, so a 400 px width measures as 400 by 400.
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec));

        int measuredWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int measuredHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        ViewParent parent = getParent();

        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            if (measuredWidth < parentViewGroup.getWidth()
                    || measuredHeight < parentViewGroup.getHeight()) {
                // When this branch runs, the parent's last laid-out width and height replace the
                // square, so the result need not be square.
                measuredWidth = MeasureSpec.makeMeasureSpec(parentViewGroup.getWidth(), MeasureSpec.EXACTLY);
                measuredHeight = MeasureSpec.makeMeasureSpec(parentViewGroup.getHeight(), MeasureSpec.EXACTLY);
            }
        }

        // Both specs are EXACTLY, so LinearLayout lays out its children inside exactly this size.
        super.onMeasure(measuredWidth, measuredHeight);
    }
}
