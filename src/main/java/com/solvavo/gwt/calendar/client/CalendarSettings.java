package com.solvavo.gwt.calendar.client;

/**
 * Settings of a calendar widget, with defaults a host may change before it lays out the view.
 */
public class CalendarSettings {

	/**
	 * How many clicks on an empty time block make a time block click.
	 */
	public enum Click {
		Single, Double
	}

	private int workingHourStart = 8;
	private int workingHourEnd = 18;
	private int intervalsPerHour = 4;
	private int teamDayIntervalsPerHour = 4;
	private int teamMultiDayIntervalsPerHour = 2;
	private int pixelsPerIntervalInTeamMod = 20;
	private int scrollToHour = 8;
	private boolean enableDragDrop = true;
	private Click timeBlockClickNumber = Click.Single;

	public int getWorkingHourStart() {
		return workingHourStart;
	}

	public void setWorkingHourStart(int hour) {
		workingHourStart = hour;
	}

	public int getWorkingHourEnd() {
		return workingHourEnd;
	}

	public void setWorkingHourEnd(int hour) {
		workingHourEnd = hour;
	}

	public int getIntervalsPerHour() {
		return intervalsPerHour;
	}

	public void setIntervalsPerHour(int intervals) {
		intervalsPerHour = intervals;
	}

	/**
	 * Snap steps per hour when one day is shown.
	 */
	public int getTeamDayIntervalsPerHour() {
		return teamDayIntervalsPerHour;
	}

	public void setTeamDayIntervalsPerHour(int intervals) {
		teamDayIntervalsPerHour = intervals;
	}

	/**
	 * Snap steps per hour when more than one day is shown.
	 */
	public int getTeamMultiDayIntervalsPerHour() {
		return teamMultiDayIntervalsPerHour;
	}

	public void setTeamMultiDayIntervalsPerHour(int intervals) {
		teamMultiDayIntervalsPerHour = intervals;
	}

	/**
	 * Height in px of one row of appointments in the team view.
	 */
	public int getPixelsPerIntervalInTeamMod() {
		return pixelsPerIntervalInTeamMod;
	}

	public void setPixelsPerIntervalInTeamMod(int pixels) {
		pixelsPerIntervalInTeamMod = pixels;
	}

	public int getScrollToHour() {
		return scrollToHour;
	}

	public void setScrollToHour(int hour) {
		scrollToHour = hour;
	}

	public boolean isEnableDragDrop() {
		return enableDragDrop;
	}

	public void setEnableDragDrop(boolean enable) {
		enableDragDrop = enable;
	}

	public Click getTimeBlockClickNumber() {
		return timeBlockClickNumber;
	}

	public void setTimeBlockClickNumber(Click clicks) {
		timeBlockClickNumber = clicks;
	}
}
