/*
 * Links one appointment to one attendee and carries how that link is shown: a style, hover text
 * and a description. DayTeamViewDropController moves these objects between attendees and re-points
 * their attendee when an appointment is dropped on a new row.
 */
package com.solvavo.gwt.calendar.client;

public class Assignment {
	
	private Attendee theAttendee;
	private Appointment theAppointment;
	private AppointmentStyle style;
	private String HoverInfo;
	private String description;
	
	
	public Assignment() {
	}
	
	public Assignment(Appointment app, Attendee att) {
		theAppointment=app;
		theAttendee=att;
	}

	public Appointment getApp() {
		return theAppointment;
	}
	
	public Attendee getAtt() {
		return theAttendee;
	}

	
	public void setApp(Appointment app) {
		this.theAppointment = app;
	}
	
	public void setAtt(Attendee att) {
		this.theAttendee = att;
	}
	
	public void setHoverInfo(String hover) {
		HoverInfo=hover;
	}
	
	public void setDescription(String desc){
		description=desc;
	}
	
	public String getHoverInfo() {
		return HoverInfo;
	}
	
	public String getDescription(){
		return description;
	}

	public AppointmentStyle getStyle() {
		return style;
	}

	public void setStyle(AppointmentStyle style) {
		this.style = style;
	}
	
	/**
	 * Copies only the display fields. The copy has no appointment and no attendee until setApp and
	 * setAtt are called.
	 */
	public Assignment clone() {
		Assignment assign = new Assignment(); 
		assign.setDescription(getDescription());
		assign.setHoverInfo(getHoverInfo());
		assign.setStyle(getStyle());
		return assign;
	}

	@Override
	public String toString() {
		// A missing appointment or attendee leaves its id empty, e.g. "[appId=, attId=...]" for an
		// assignment with no appointment.
		String info = "[appId=";
		if (theAppointment != null) {
			info = info.concat(theAppointment.getId());
		}
		info = info.concat(", attId=");
		if (theAttendee != null) {
			info = info.concat(theAttendee.getId());
		}
		info = info.concat("]");
		return info;
	}
}
