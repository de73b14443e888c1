/*
 * Keeps a pager whose height follows its tallest child and which ignores touches while disabled.
 */
package me.pelsatix.android.view;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

public class ViewPagerFixed extends ViewPager {

	protected ViewPagerFixed() {
		super(null);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// A disabled pager returns false and so passes touches on.
			if (isEnabled()) {
				return super.onInterceptTouchEvent(ev);
			}
		} catch (IllegalArgumentException e) {
			// IllegalArgumentException from the pager's touch handling is logged and treated as
			// not consumed.
			e.printStackTrace();
		}
		return false;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is measured with unspecified height, so it reports its natural height.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));
			int h = child.getMeasuredHeight();
			if (h > maxHeight) {
				maxHeight = h;
			}
		}

		// The tallest child's height becomes the pager's exact height.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		try {
			if (isEnabled()) {
				return super.onTouchEvent(ev);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}
}
