package com.solvavo.gwt.calendar.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A team member and the assignments that link it to its appointments.
 */
public class Attendee {

	private String id;
	private String name;
	private String shortName;
	private List<Assignment> ass = new ArrayList<Assignment>();

	public Attendee(String anId, String aName, String aShortName) {
		id = anId;
		name = aName;
		shortName = aShortName;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * Returns the live list of assignments.
	 */
	public List<Assignment> getAss() {
		return ass;
	}

	public void addAssignment(Assignment assignment) {
		ass.add(assignment);
	}

	/**
	 * Returns a new list of the assigned appointments on every call, so a caller may empty it.
	 */
	public ArrayList<Appointment> getAppts() {
		ArrayList<Appointment> appts = new ArrayList<Appointment>();
		for (Assignment assignment : ass) {
			appts.add(assignment.getApp());
		}
		return appts;
	}
}
