/*
 * A ViewPager whose swiping can be switched off. With pagingEnabled false, both touch hooks return
 * false without calling the superclass, so the pager neither intercepts nor handles touches and
 * drags do not change pages.
 */
package com.tordavan.viewer.common.utils.showpdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tordavan.viewer.common.utils.LogUtil;

public class ViewerViewPager extends ViewPager {

	public boolean pagingEnabled = true;

	public ViewerViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (pagingEnabled) {
			return super.onInterceptTouchEvent(motionEvent);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		if (pagingEnabled) {
			return super.onTouchEvent(motionEvent);
		} else {
			return false;
		}
	}

	public void setPagingEnabled(boolean pagingEnabled) {
		LogUtil.logInfo("ViewPager", "ViewPager:" + pagingEnabled);
		this.pagingEnabled = pagingEnabled;
	}

	/**
	 * This two-argument constructor is the one used when the view is inflated from XML.
	 */
	public ViewerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
