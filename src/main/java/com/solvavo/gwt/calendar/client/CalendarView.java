package com.solvavo.gwt.calendar.client;

import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;

/**
 * A way of showing the calendar. The widget hands it the browser's events through the hooks
 * below, with the element that was hit.
 */
public abstract class CalendarView {

	protected CalendarWidget calendarWidget = null;

	/**
	 * Joins the view to the widget; a view adds its parts to the widget's root panel here.
	 */
	public void attach(CalendarWidget widget) {
		calendarWidget = widget;
	}

	public int getDisplayedDays() {
		return calendarWidget.getDays();
	}

	public void selectAppointment(Appointment appt) {
		calendarWidget.setSelectedAppointment(appt);
	}

	public abstract void doLayout();

	public abstract void doSizing();

	public abstract void scrollToHour(int hour);

	public abstract String getStyleName();

	public abstract void onDeleteKeyPressed();

	public abstract void onSingleClick(Element element, Event event);

	public abstract void onDoubleClick(Element element, Event event);

	public abstract void onContextMenu(Element element, Event event);

	public abstract void onMouseOver(Element element, Event event);

	public abstract void onMouseOut(Element element, Event event);

	public abstract void onAppointmentSelected(Appointment appt);

	public abstract void onUpArrowKeyPressed();

	public abstract void onDownArrowKeyPressed();

	public abstract void onLeftArrowKeyPressed();

	public abstract void onRightArrowKeyPressed();
}
