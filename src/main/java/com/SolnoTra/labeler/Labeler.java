/*
 * Base of the scroller units. A subclass picks the Calendar field that add steps by and the moment
 * its element starts, while add(time, field, amount) and span do the shared stepping and
 * labelling. Elements are computed in the device's default time zone and labelled in French.
 */
package com.SolnoTra.labeler;

import android.content.Context;

import com.SolnoTra.TimeObject;
import com.SolnoTra.timeview.TimeTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Cuts time into the elements that a ScrollLayout shows, and makes the views that show them. */
public abstract class Labeler {

	private final int mPreferredWidth;
	private final int mPreferredHeight;

	/** The element's default width and height, in dp. */
	public Labeler(int preferredWidth, int preferredHeight) {
		mPreferredWidth = preferredWidth;
		mPreferredHeight = preferredHeight;
	}

	/** The element val elements away from the one that holds time. */
	public abstract TimeObject add(long time, int val);

	/** The element that holds the time of c; c may be changed. */
	protected abstract TimeObject timeObjectfromCalendar(Calendar c);

	public TimeObject getElem(long time) {
		// A step of 0 leaves the time in place, so the result is the element that holds it.
		return add(time, 0);
	}

	public TimeTextView createView(Context context) {
		return new TimeTextView(context);
	}

	public int getPreferredWidth() {
		return mPreferredWidth;
	}

	public int getPreferredHeight() {
		return mPreferredHeight;
	}

	/** Moves time by amount of field, then takes the element that holds it. */
	protected TimeObject add(long time, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// Calendar.add carries into larger fields and clamps the day: one month after a 31st lands
		// on the last day of the next month.
		c.add(field, amount);
		return timeObjectfromCalendar(c);
	}

	/** The element that starts at c, one field long, labelled with format. */
	protected TimeObject span(Calendar c, int field, String format) {
		// set(year, month, day, h, m, s) leaves milliseconds as they were, so they are cleared
		// here.
		c.set(Calendar.MILLISECOND, 0);
		long startTime = c.getTimeInMillis();
		String text = new SimpleDateFormat(format, Locale.FRENCH).format(c.getTime());
		// Moves c on by one field, so c must not be reused by the caller. The end is the next
		// start minus 1 ms.
		c.add(field, 1);
		return new TimeObject(text, startTime, c.getTimeInMillis() - 1);
	}
}
