/*
 * Immutable span of one scroller element with its label; endTime is one millisecond before the
 * next element starts.
 */
package com.SolnoTra;

/** A labelled span of time: one element of a scroller, from startTime to endTime included. */
public class TimeObject {

	public final String text;
	public final long startTime;
	public final long endTime;

	public TimeObject(String text, long startTime, long endTime) {
		this.text = text;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
