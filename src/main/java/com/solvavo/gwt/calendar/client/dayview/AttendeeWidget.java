package com.solvavo.gwt.calendar.client.dayview;

import com.google.gwt.user.client.ui.Label;
import com.solvavo.gwt.calendar.client.Attendee;

/**
 * The name cell of one attendee in the team view, as high as the attendee's rows.
 */
public class AttendeeWidget extends Label {

	private Attendee attendee;

	public AttendeeWidget(String shortName, float height, Attendee anAttendee) {
		super(shortName);
		attendee = anAttendee;
		setStyleName("attendee-name");
		setTitle(anAttendee.getName());
		setHeight(height + "px");
	}

	public Attendee getAttendee() {
		return attendee;
	}
}
