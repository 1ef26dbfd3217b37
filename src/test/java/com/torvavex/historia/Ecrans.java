/*
 * Each helper acts through the same clicks, listeners and touch handling a player would trigger,
 * and returns plain values for the tests to assert on.
 */
package com.torvavex.historia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** What the tests do as a player: tap, follow the screen that opens, drag a scroller. */
final class Ecrans {

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() runs the activity through create, start, resume and visible. The intent may be
		// null.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Taps the view and returns the screen that it started, if any. */
	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Takes and removes the next queued start, so two taps never return the same intent; null
		// when none.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** Drags a scroller of the date slider to the left by this many elements (to the right if negative). */
	static void drag(View scroller, int elements) {
		float from = 160;
		// Moves by whole child widths. ScrollLayout divides the x distance by that width, so
		// truncation and rounding both give exactly elements: 3 elements of 120 px go from 160 to
		// -200.
		float to = from - elements * ((ViewGroup) scroller).getChildAt(0).getLayoutParams().width;
		scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 10, 0));
		scroller.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, to, 10, 0));
		scroller.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, to, 10, 0));
	}
}
