package com.solvavo.gwt.calendar.client;

/**
 * Implemented by what holds the calendar's settings.
 */
public interface HasSettings {

	public CalendarSettings getSettings();

	public void setSettings(CalendarSettings settings);
}
