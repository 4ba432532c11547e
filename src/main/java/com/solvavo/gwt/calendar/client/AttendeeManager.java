/*
 * Keeps the ordered list of attendees for a view. getAttendees hands out the live list, which the
 * drop controller scans when moving assignments. Insertion order is kept, and duplicates are not
 * checked.
 */
package com.solvavo.gwt.calendar.client;

import java.util.ArrayList;

public class AttendeeManager {

	ArrayList<Attendee> attendees = new ArrayList<Attendee>();
	ArrayList<Attendee> originAttendees = new ArrayList<Attendee>();
	
	public void addAttendee(Attendee anAttendee) {
		attendees.add(anAttendee);
	}
	
	public void addAttendees(ArrayList<Attendee> atts) {
		if (atts != null) {
			for (Attendee att : atts) {
				addAttendee(att);
			}
		}
	}
	
	public Attendee getAttendee(int i) {
		return attendees.get(i);
	}
	
	public int getNbAttendee() {
		return attendees.size();
	}
	
	public ArrayList<Attendee> getAttendees() {
		return attendees;
	}
	
	/**
	 * Removes only the first element equal to att.
	 */
	public void removeAttendee(Attendee att) {
		attendees.remove(att);
	}
	
	public void clearAttendees() {
		attendees.clear();
	}
}
