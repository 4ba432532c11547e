package com.solvavo.gwt.calendar.client;

/**
 * The look an assignment asks for. The team view does not read it yet.
 */
public enum AppointmentStyle {
	DEFAULT
}
