package com.solvavo.gwt.calendar.client.dayview;

import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Assignment;
import com.solvavo.gwt.calendar.client.Attendee;
import com.solvavo.gwt.calendar.client.AttendeeManager;
import com.solvavo.gwt.calendar.client.DateUtils;
import com.solvavo.gwt.calendar.client.HasSettings;
import com.solvavo.gwt.calendar.client.util.AppointmentUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Places the panels of the team view. Rows and heights follow DayTeamViewBody.setAttendees, which
 * sets the temp ranges read here.
 */
@SuppressWarnings("deprecation")
public class DayViewLayoutStrategy {

	private HasSettings settings;

	public DayViewLayoutStrategy(HasSettings aSettings) {
		settings = aSettings;
	}

	/**
	 * Adds one adapter for each assignment whose temp range falls in the shown days.
	 */
	public void doTeamDayLayout(ArrayList<AppointmentAdapter> adapters, Date start, int days, AttendeeManager team) {
		int interval = settings.getSettings().getPixelsPerIntervalInTeamMod();
		int startHour = settings.getSettings().getWorkingHourStart();
		int hours = settings.getSettings().getWorkingHourEnd() - startHour;

		Date firstDay = (Date) start.clone();
		DateUtils.resetTime(firstDay);
		Date lastDay = (Date) firstDay.clone();
		for (int i = 0; i < days; i++) {
			DateUtils.moveOneDayForward(lastDay);
		}

		// Below the 30 px top, each attendee's band is followed by a 5 px gap.
		int bandTop = 30;
		for (Attendee attendee : team.getAttendees()) {
			// The temp end of the last appointment in each row.
			ArrayList<Date> rowEnds = new ArrayList<Date>();
			for (Assignment assignment : attendee.getAss()) {
				Appointment appt = assignment.getApp();
				if (!AppointmentUtil.rangeContainsTemp(appt, start, lastDay)) {
					continue;
				}
				// The first row whose last appointment ends no later than this one starts.
				int row = 0;
				while (row < rowEnds.size() && appt.getTempStart().getTime() < rowEnds.get(row).getTime()) {
					row++;
				}
				if (row == rowEnds.size()) {
					rowEnds.add(appt.getTempEnd());
				} else {
					rowEnds.set(row, appt.getTempEnd());
				}
				float left = percentOfGrid(appt.getTempStart(), firstDay, days, startHour, hours);
				float right = percentOfGrid(appt.getTempEnd(), firstDay, days, startHour, hours);
				adapters.add(new AppointmentAdapter(assignment, left, right - left,
						bandTop + 3 + row * (interval + 5), interval));
			}
			bandTop += (rowEnds.isEmpty() ? interval : (interval + 5) * rowEnds.size()) + 5;
		}
	}

	/**
	 * Where a time lies across the shown days' working hours, in percent, kept within the grid.
	 */
	private float percentOfGrid(Date date, Date firstDay, int days, int startHour, int hours) {
		Date day = (Date) date.clone();
		DateUtils.resetTime(day);
		long dayIndex = Math.round((day.getTime() - firstDay.getTime()) / 86400000d);
		int minutes = date.getHours() * 60 + date.getMinutes() - startHour * 60;
		minutes = Math.max(0, Math.min(minutes, hours * 60));
		float percent = (dayIndex + minutes / (hours * 60f)) * 100f / days;
		return Math.max(0f, Math.min(percent, 100f));
	}
}
