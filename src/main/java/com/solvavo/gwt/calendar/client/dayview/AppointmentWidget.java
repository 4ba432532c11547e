package com.solvavo.gwt.calendar.client.dayview;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Attendee;

/**
 * The panel of one assignment: its title, which is the move handle, and a resize handle on its
 * right edge.
 */
public class AppointmentWidget extends FlowPanel {

	private Appointment appointment;
	private Attendee attendeeFrom;
	private Attendee attendeeTo;
	private boolean multiDay = false;
	private Label moveHandle = new Label();
	private Label resizeHandle = new Label();

	/**
	 * @param teamView true for a panel of the team view, which runs left to right; that view is
	 *            the only one here, so the panel is always built that way
	 */
	public AppointmentWidget(boolean teamView) {
		setStylePrimaryName("appointment");
		moveHandle.setStyleName("appointment-title");
		resizeHandle.setStyleName("appointment-resize");
		add(moveHandle);
		add(resizeHandle);
	}

	public Appointment getAppointment() {
		return appointment;
	}

	public void setAppointment(Appointment appt) {
		appointment = appt;
	}

	/**
	 * The attendee whose row the panel was drawn in.
	 */
	public void setAttendeeFrom(Attendee attendee) {
		attendeeFrom = attendee;
	}

	/**
	 * The attendee whose row the panel was dropped in.
	 */
	public void setAttendeeTo(Attendee attendee) {
		attendeeTo = attendee;
	}

	/**
	 * The id of the attendee the panel leaves, or null while it stays with the attendee it was
	 * drawn for.
	 */
	public String getAttendeeToRemove() {
		return attendeeFrom == null || attendeeFrom == attendeeTo ? null : attendeeFrom.getId();
	}

	/**
	 * The id of the attendee the panel was dropped on, or null if it was not moved to another one.
	 */
	public String getAttendeeToAdd() {
		return attendeeTo == null || attendeeTo == attendeeFrom ? null : attendeeTo.getId();
	}

	public boolean isMultiDay() {
		return multiDay;
	}

	public void setMultiDay(boolean isMultiDay) {
		multiDay = isMultiDay;
	}

	/**
	 * Shows that the appointment begins before the shown days.
	 */
	public void setStartBefore() {
		addStyleDependentName("startBefore");
	}

	/**
	 * Shows that the appointment ends after the shown days.
	 */
	public void setEndAfter() {
		addStyleDependentName("endAfter");
	}

	public void setLeft(float percent) {
		getElement().getStyle().setLeft(percent, Unit.PCT);
	}

	public void setWidth(float percent) {
		getElement().getStyle().setWidth(percent, Unit.PCT);
	}

	public void setTop(int px) {
		getElement().getStyle().setTop(px, Unit.PX);
	}

	public void setHeight(int px) {
		getElement().getStyle().setHeight(px, Unit.PX);
	}

	@Override
	public void setTitle(String title) {
		moveHandle.setText(title);
		super.setTitle(title);
	}

	public Label getMoveHandle() {
		return moveHandle;
	}

	public Label getResizeHandle() {
		return resizeHandle;
	}
}
