package com.solvavo.gwt.calendar.client.util;

import com.solvavo.gwt.calendar.client.Appointment;

import java.util.Date;

public class AppointmentUtil {

	/**
	 * Whether the appointment's temp range overlaps [start, end). An empty or reversed temp
	 * range overlaps nothing.
	 */
	public static boolean rangeContainsTemp(Appointment appt, Date start, Date end) {
		long tempStart = appt.getTempStart().getTime();
		long tempEnd = appt.getTempEnd().getTime();
		return tempStart < tempEnd && tempStart < end.getTime() && tempEnd > start.getTime();
	}
}
