package com.solvavo.gwt.calendar.client.dayview;

import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Assignment;

/**
 * Where the panel of one assignment goes: left and width in percent of the grid, top and height
 * in px.
 */
public class AppointmentAdapter {

	private Assignment assignment;
	private float left;
	private float width;
	private int top;
	private int height;

	public AppointmentAdapter(Assignment anAssignment, float aLeft, float aWidth, int aTop, int aHeight) {
		assignment = anAssignment;
		left = aLeft;
		width = aWidth;
		top = aTop;
		height = aHeight;
	}

	public Appointment getAppointment() {
		return assignment.getApp();
	}

	public Assignment getAssignment() {
		return assignment;
	}

	public float getLeft() {
		return left;
	}

	public float getWidth() {
		return width;
	}

	public int getTop() {
		return top;
	}

	public int getHeight() {
		return height;
	}
}
