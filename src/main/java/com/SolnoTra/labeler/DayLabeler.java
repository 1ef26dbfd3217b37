/*
 * Cuts time into days labelled with the given format, 60 by 60 dp per element.
 */
package com.SolnoTra.labeler;

import com.SolnoTra.TimeObject;

import java.util.Calendar;

public class DayLabeler extends Labeler {

	private final String mFormatString;

	public DayLabeler(String formatString)
	{
		super(60,60);
		mFormatString = formatString;
	}

	@Override
	public TimeObject add(long time, int val) {
		return add(time, Calendar.DAY_OF_MONTH, val);
	}

	@Override
	protected TimeObject timeObjectfromCalendar(Calendar c) {
		// Sets the same day at midnight; span then ends the element one millisecond before the
		// next midnight that Calendar finds, however long that day is.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		return span(c, Calendar.DAY_OF_MONTH, mFormatString);
	}

}
