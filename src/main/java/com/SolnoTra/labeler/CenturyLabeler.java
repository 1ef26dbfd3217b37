/*
 * Turns a timestamp into the century containing it, labelled with a Roman numeral, and steps
 * timestamps by whole centuries; add shifts a calendar and hands it to timeObjectfromCalendar,
 * which snaps it to that century's bounds.
 */
package com.SolnoTra.labeler;

import com.SolnoTra.TimeObject;
import com.utilitaires.RomanStocker;

import java.util.Calendar;

public class CenturyLabeler extends Labeler {

	private final String mFormatString;

	public CenturyLabeler (String formatString)
	{
		super(220,60);
		mFormatString = formatString;
	}

	@Override
	public TimeObject add(long time, int val) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.add(Calendar.YEAR, val * 100);
		return timeObjectfromCalendar(c);
	}

	@Override
	protected TimeObject timeObjectfromCalendar(Calendar c) {
		int year = c.get(Calendar.YEAR);
		// Earlier years are clamped, so any date before 300 maps to the century starting in 300.
		if (year < 300) year = 300;

		// Truncates to the century's first year: 1987 gives 1900, spanning 1900-01-01 to
		// 1999-12-31, labelled int2roman(20).
		int y = (year / 100) * 100;

		c.set(y, Calendar.JANUARY, 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		long startTime = c.getTimeInMillis();
		c.set(y + 99, Calendar.DECEMBER, 31, 23, 59, 59);
		c.set(Calendar.MILLISECOND, 999);
		long endTime = c.getTimeInMillis();
		return new TimeObject(RomanStocker.int2roman((y/100)+1), startTime, endTime);
	}

}
