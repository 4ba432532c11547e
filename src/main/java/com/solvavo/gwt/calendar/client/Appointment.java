package com.solvavo.gwt.calendar.client;

import java.util.ArrayList;
import java.util.Date;

/**
 * One appointment with its attendees. The temp start and end hold the range that a view draws,
 * which may be cut to the working hours; start and end stay as they were set.
 */
public class Appointment {

	private String id;
	private String title;
	private Date start;
	private Date end;
	private Date tempStart;
	private Date tempEnd;
	private ArrayList<Assignment> attendees = new ArrayList<Assignment>();
	private String attendeeIdToAdd;
	private String attendeeIdToRemove;
	private boolean editableByDnD = true;

	public Appointment(String anId, String aTitle, Date aStart, Date anEnd) {
		id = anId;
		title = aTitle;
		start = aStart;
		end = anEnd;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Date getStart() {
		return start;
	}

	public void setStart(Date start) {
		this.start = start;
	}

	public Date getEnd() {
		return end;
	}

	public void setEnd(Date end) {
		this.end = end;
	}

	public Date getTempStart() {
		return tempStart;
	}

	public void setTempStart(Date tempStart) {
		this.tempStart = tempStart;
	}

	public Date getTempEnd() {
		return tempEnd;
	}

	public void setTempEnd(Date tempEnd) {
		this.tempEnd = tempEnd;
	}

	/**
	 * Returns the live list of assignments, one per attendee.
	 */
	public ArrayList<Assignment> getAttendees() {
		return attendees;
	}

	public void addAssignment(Assignment assignment) {
		attendees.add(assignment);
	}

	public void setAssignments(ArrayList<Assignment> assignments) {
		attendees = assignments;
	}

	public String getAttendeeIdToAdd() {
		return attendeeIdToAdd;
	}

	public void setAttendeeIdToAdd(String id) {
		attendeeIdToAdd = id;
	}

	public String getAttendeeIdToRemove() {
		return attendeeIdToRemove;
	}

	public void setAttendeeIdToRemove(String id) {
		attendeeIdToRemove = id;
	}

	public boolean isEditableByDnD() {
		return editableByDnD;
	}

	public void setEditableByDnD(boolean editable) {
		editableByDnD = editable;
	}

	/**
	 * Copies the appointment with Date objects of its own and a list of its own that holds the
	 * same assignments.
	 */
	public Appointment clone() {
		Appointment appt = new Appointment(id, title, copy(start), copy(end));
		appt.setTempStart(copy(tempStart));
		appt.setTempEnd(copy(tempEnd));
		appt.setAssignments(new ArrayList<Assignment>(attendees));
		appt.setAttendeeIdToAdd(attendeeIdToAdd);
		appt.setAttendeeIdToRemove(attendeeIdToRemove);
		appt.setEditableByDnD(editableByDnD);
		return appt;
	}

	private static Date copy(Date date) {
		return date == null ? null : (Date) date.clone();
	}
}
