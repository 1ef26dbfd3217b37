/*
 * Centred text view that remembers the start and end of the element it shows; ScrollLayout refills
 * it through setVals(TimeObject) on every redraw.
 */
package com.SolnoTra.timeview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.SolnoTra.TimeObject;

/** The TimeView of the date slider: a text showing one element. */
public class TimeTextView extends TextView implements TimeView {

	private long mStartTime;
	private long mEndTime;

	public TimeTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public void setVals(TimeView timeView) {
		// Copies another TimeView's label and range by rebuilding a TimeObject, so both overloads
		// set the same three values.
		setVals(new TimeObject(timeView.getTimeText(), timeView.getStartTime(), timeView.getEndTime()));
	}

	public void setVals(TimeObject timeObject) {
		setText(timeObject.text);
		mStartTime = timeObject.startTime;
		mEndTime = timeObject.endTime;
	}

	public long getEndTime() {
		return mEndTime;
	}

	public long getStartTime() {
		return mStartTime;
	}

	public String getTimeText() {
		return getText().toString();
	}
}
