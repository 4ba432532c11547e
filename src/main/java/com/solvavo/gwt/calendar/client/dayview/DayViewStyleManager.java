package com.solvavo.gwt.calendar.client.dayview;

/**
 * Gives a panel its look, selected or not.
 */
public class DayViewStyleManager {

	public void applyStyle(AppointmentWidget widget, boolean selected) {
		widget.setStyleDependentName("selected", selected);
	}
}
