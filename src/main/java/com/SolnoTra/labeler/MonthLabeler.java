/*
 * Cuts time into calendar months, 120 by 60 dp. Each month runs from its first at midnight to one
 * millisecond before the next month's first and is labelled with the given format.
 */
package com.SolnoTra.labeler;

import com.SolnoTra.TimeObject;

import java.util.Calendar;

public class MonthLabeler extends Labeler {

	private final String mFormatString;

	public MonthLabeler(String formatString)
	{
		super(120,60);
		mFormatString = formatString;
	}

	@Override
	public TimeObject add(long time, int val) {
		return add(time, Calendar.MONTH, val);
	}

	@Override
	protected TimeObject timeObjectfromCalendar(Calendar c) {
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1, 0, 0, 0);
		return span(c, Calendar.MONTH, mFormatString);
	}

}
