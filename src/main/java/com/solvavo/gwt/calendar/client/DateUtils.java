package com.solvavo.gwt.calendar.client;

import java.util.Date;

/**
 * Changes dates in place.
 */
@SuppressWarnings("deprecation")
public class DateUtils {

	/**
	 * Sets the date to midnight of its day.
	 */
	public static void resetTime(Date date) {
		date.setTime(date.getTime() - date.getTime() % 1000);
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
	}

	/**
	 * Moves the date to the same time on the next day.
	 */
	public static void moveOneDayForward(Date date) {
		date.setDate(date.getDate() + 1);
	}
}
