/*
 * Shows one calendar unit, chosen by its labeler, as three side-by-side elements and turns a
 * horizontal drag into a new time. setTime normalises the time to its element and fills the views
 * with the elements before, at and after it. A drag redraws only this scroller, measured from the
 * time saved at touch-down. On release the settled element's start goes to the parent
 * SliderContainer, which pushes that time back into every scroller, this one included.
 */
package com.SolnoTra;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.SolnoTra.labeler.Labeler;
import com.SolnoTra.timeview.TimeTextView;
import com.SolnoTra.timeview.TimeView;
import com.torvavex.historia.R;

/**
 * One scroller of the date slider: a row of elements from its labeler, the chosen one in the
 * middle. A horizontal drag slides the row under the middle mark by whole elements.
 */
public class ScrollLayout extends LinearLayout {

	private static final int VIEWS = 3;
	/**
	 * Index 1: the bold view between the two neighbours.
	 */
	private static final int MIDDLE = VIEWS / 2;

	private final Labeler mLabeler;
	private final int mChildWidth;
	private final TimeView[] mViews = new TimeView[VIEWS];
	private long mTime;
	/**
	 * Time at touch-down; every move is measured from it, not from the previous move.
	 */
	private long mDownTime;
	private float mDownX;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollLayout);
		mLabeler = createLabeler(a.getString(R.styleable.ScrollLayout_labelerClass),
				a.getString(R.styleable.ScrollLayout_labelerFormat));
		float density = getResources().getDisplayMetrics().density;
		// The pixel size defaults to the labeler's dp size times density: 60 dp at density 2 gives
		// 120 px. mChildWidth is also the drag distance of one element.
		mChildWidth = a.getDimensionPixelSize(R.styleable.ScrollLayout_childWidth,
				(int) (mLabeler.getPreferredWidth() * density));
		int childHeight = a.getDimensionPixelSize(R.styleable.ScrollLayout_childHeight,
				(int) (mLabeler.getPreferredHeight() * density));
		a.recycle();
		for (int i = 0; i < VIEWS; i++) {
			TimeTextView view = mLabeler.createView(context);
			if (i == MIDDLE) view.setTypeface(Typeface.DEFAULT_BOLD);
			addView(view, new LayoutParams(mChildWidth, childHeight));
			mViews[i] = view;
		}
	}

	/** The labeler is labelerClass, built with labelerFormat as its one argument. */
	private static Labeler createLabeler(String labelerClass, String labelerFormat) {
		try {
			// Needs a public constructor taking one String. A missing class or constructor, or a
			// constructor that throws, surfaces as IllegalArgumentException.
			return (Labeler) Class.forName(labelerClass).getConstructor(String.class).newInstance(labelerFormat);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("labelerClass " + labelerClass, e);
		}
	}

	/** Shows the element that holds time in the middle, its neighbours beside it. */
	public void setTime(long time) {
		mTime = time;
		show(time);
	}

	private void show(long time) {
		// Normalising to the start first keeps the neighbours whole elements away. For a day at
		// 15:00, the views get the previous day, that day and the next, each from midnight.
		long middle = mLabeler.getElem(time).startTime;
		for (int i = 0; i < VIEWS; i++) {
			mViews[i].setVals(mLabeler.add(middle, i - MIDDLE));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Elements passed under the middle mark: a drag to the left brings later ones.
		float moved = (mDownX - event.getX()) / mChildWidth;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownTime = mTime;
			// Returning true on down is what makes the later move and up events of the gesture
			// arrive here.
			return true;
		case MotionEvent.ACTION_MOVE:
			// Truncation changes the element only once a full width is passed: moved 0.9 still
			// shows the down-time element, and -1.2 shows one earlier.
			show(mLabeler.add(mDownTime, (int) moved).startTime);
			return true;
		// Rounding settles a drag of 0.6 elements one element on, and a drag of 0.4 back where it
		// started.
		case MotionEvent.ACTION_UP:
			// Settles on the nearest element, whose start becomes the time of every scroller.
			((SliderContainer) getParent()).setTime(mLabeler.add(mDownTime, Math.round(moved)).startTime);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
