/*
 * Keeps the shared time in one Calendar, starting at the current time, and forwards every change
 * to each child, which must be a ScrollLayout. A drag in any scroller comes back here through
 * setTime.
 */
package com.SolnoTra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/** Holds the ScrollLayouts of the date slider and keeps them on one time, today at first. */
public class SliderContainer extends LinearLayout {

	private final Calendar mTime = Calendar.getInstance();

	public SliderContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setTime(mTime.getTimeInMillis());
	}

	public void setTime(long time) {
		mTime.setTimeInMillis(time);
		for (int i = 0; i < getChildCount(); i++) {
			((ScrollLayout) getChildAt(i)).setTime(time);
		}
	}

	public Calendar getTime() {
		// Returns a copy, so callers cannot move the shared time.
		return (Calendar) mTime.clone();
	}
}
