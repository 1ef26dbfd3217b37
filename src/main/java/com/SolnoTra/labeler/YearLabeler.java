/*
 * Cuts time into calendar years, 100 by 60 dp, each from the first of January at midnight,
 * labelled with the given format.
 */
package com.SolnoTra.labeler;

import com.SolnoTra.TimeObject;

import java.util.Calendar;

public class YearLabeler extends Labeler {

	private final String mFormatString;

	public YearLabeler(String formatString)
	{
		super(100,60);
		mFormatString = formatString;
	}

	@Override
	public TimeObject add(long time, int val) {
		return add(time, Calendar.YEAR, val);
	}

	@Override
	protected TimeObject timeObjectfromCalendar(Calendar c) {
		int year = c.get(Calendar.YEAR);
		// Years below 300 are raised to 300, the first year of the earliest century shown.
		if (year < 300) year = 300;
		// Because of the clamp, the left neighbour that ScrollLayout asks for at year 300 is year
		// 300 again.
		c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
		return span(c, Calendar.YEAR, mFormatString);
	}

}
