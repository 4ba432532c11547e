package com.solvavo.gwt.calendar.client;

import com.solvavo.gwt.calendar.client.dayview.AppointmentWidget;

/**
 * The target of context menu and mouse over and out events: the panel that was hit and its
 * appointment.
 */
public class WidgetAppointment {

	private AppointmentWidget widget;

	public WidgetAppointment(AppointmentWidget aWidget) {
		widget = aWidget;
	}

	public AppointmentWidget getWidget() {
		return widget;
	}

	public Appointment getAppointment() {
		return widget.getAppointment();
	}
}
