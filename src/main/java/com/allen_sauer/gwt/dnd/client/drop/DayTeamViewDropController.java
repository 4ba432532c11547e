/*
 * Turns a drop of an appointment widget on the day/team grid into a new start time, end time and
 * attendee for its appointment. onMove keeps each draggable inside the panel and snaps its
 * vertical position to attendeeInterval steps. onDrop maps the horizontal drop position to a day
 * column and a minute within the visible hours, then maps the vertical position to an attendee
 * row. assignAppointment then rewrites the appointment's assignment list and moves the matching
 * Assignment between attendees in the shared AttendeeManager. setDate and setAttendeeWidgets must
 * be called before a drop, because onDrop reads both.
 */
package com.allen_sauer.gwt.dnd.client.drop;

import com.allen_sauer.gwt.dnd.client.DragContext;
import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Assignment;
import com.solvavo.gwt.calendar.client.Attendee;
import com.solvavo.gwt.calendar.client.AttendeeManager;
import com.solvavo.gwt.calendar.client.dayview.AppointmentWidget;
import com.solvavo.gwt.calendar.client.dayview.AttendeeWidget;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayTeamViewDropController extends AbsolutePositionDropController {

	/**
	 * Sets minutesFromDayStart from the start hour, so a start hour of 8 gives 480.
	 */
	public DayTeamViewDropController(AbsolutePanel dropTarget, int startHour, int endHour, int days, int attendeeInterval, AttendeeManager team) {
		super(dropTarget);
		setStartHour(startHour);
		setEndHour(endHour);
		setMinutesFromDayStart(60*startHour);
		this.days = days;
		this.attendeeInterval = attendeeInterval;
		this.teamMembers = team;
	}

	private AttendeeManager teamMembers ;
	int attendeeInterval = 40;
	int snapSize = 1;
	int startHour, endHour, minutesFromDayStart, rows;
	int days;
	Date date;
	private List<AttendeeWidget>attendeeWidgets = null;
	public void setSnapSize(int snapSize) {
		this.snapSize = snapSize;
	}
	public void setStartHour(int startHour){
		this.startHour =startHour;
	}
	public void setEndHour(int endHour){
		this.endHour = endHour;
	}
	public void  setMinutesFromDayStart(int minutesFromDayStart){
		this.minutesFromDayStart=minutesFromDayStart;
	}
	/**
	 * Also derives rows from the summed widget heights, e.g. three widgets of 40px with an
	 * interval of 40 give 3 rows. An interval of 0 is first replaced by 1 so the division cannot
	 * fail.
	 */
	public void setAttendeeWidgets(List<AttendeeWidget> attendeeWidgets) {
		this.attendeeWidgets = attendeeWidgets;
		if (attendeeInterval == 0) attendeeInterval = 1;
		int totalHeight = 0;
		for (AttendeeWidget aw : attendeeWidgets) {
			totalHeight = totalHeight + aw.getOffsetHeight();
		}
		rows = totalHeight / attendeeInterval;
	}
	public void setDate(Date date){
		this.date=date;
	}
	@Override
	public void onDrop(DragContext context) {
		super.onDrop(context);
		// Width of one day column in pixels, using integer division, e.g. 700px over 7 days gives
		// 100.
		int gridX = (int) Math.floor(dropTarget.getOffsetWidth()/days);

		Widget widget = context.draggable;
		AppointmentWidget apptWidget = (AppointmentWidget) widget;
		Appointment appt= apptWidget.getAppointment();
		//		 get duration in ms
		long duration =(appt.getEnd().getTime()-appt.getStart().getTime());	
		int left = draggableList.get(0).desiredX;
		// The day index is clamped into 0..days-1, so a drop past the last column lands on the
		// last day.
		int day = (int) Math.floor(left/gridX);
		day = Math.max(0, day);
		day = Math.min(day, days-1);
		int relativeLeft = left - day*gridX;
		//get start minutes
		int startMinutes = (startHour*60)+ ((endHour-startHour)*60*relativeLeft)/gridX;

		// Snap step in minutes, e.g. a snapSize of 4 gives 15.
		int miniSnapInMinutes=60/snapSize;

		// The integer division already rounds down before Math.round sees it, so 787 with
		// 15-minute steps becomes 780.
		startMinutes=Math.round(startMinutes/miniSnapInMinutes)*miniSnapInMinutes;
		
		// Starts from a copy so the controller's own date is not changed, then moves it by the day
		// index and resets it to midnight.
		Date newStart = (Date) date.clone();
		
		newStart.setDate(date.getDate()+day);
		newStart.setHours(0);
		newStart.setMinutes(0);
		// java.util.Date carries minutes over 59 into hours, so 780 minutes gives 13:00.
		newStart.setMinutes(startMinutes);
		
		
		// The end keeps the duration the appointment had before the drop.
		Date newEnd=new Date(newStart.getTime()+duration);

		appt.setStart(newStart);
		appt.setEnd(newEnd);
		
		//
		// attendee management
		//

		int top = draggableList.get(0).desiredY;
		// Keeps top inside the panel height so the row lookup below works on a reachable position.
		top = Math.max(0, Math.min(top, dropTarget.getOffsetHeight() - widget.getOffsetHeight()));		
		Attendee choosenAttendee = null;

		// loop widget title
		int awTop = 0;
		// Rows start below a 30px header, and each row spans its widget height plus a 5px gap. If
		// no row contains top, the nearest row is taken after the loop.
		int awBottom = 30;
		for (AttendeeWidget aw : attendeeWidgets) {
			awTop = awBottom;
			awBottom += aw.getOffsetHeight() + 5;
			if (apptWidget!=null && top>=awTop && top<=awBottom) {
				choosenAttendee = aw.getAttendee();
				break;
			}
		}
		if (choosenAttendee == null) {
			// A position above the 30px header falls back to the first attendee, and any other
			// unmatched position falls back to the last one.
			choosenAttendee = attendeeWidgets.get(top < 30 ? 0 : attendeeWidgets.size() - 1).getAttendee();
		}

		// assign the appointment to the attendee under the drop position
		assignAppointment(apptWidget, choosenAttendee);
	}

	@Override
	public void onMove(DragContext context) {
		super.onMove(context);
		for (Draggable draggable : draggableList) {
			// set position & keep draggable within boundaries
			draggable.desiredX = context.desiredDraggableX - dropTargetOffsetX + draggable.relativeX;
			draggable.desiredY = context.desiredDraggableY - dropTargetOffsetY + draggable.relativeY;
			draggable.desiredX = Math.max(0, Math.min(draggable.desiredX, dropTargetClientWidth - draggable.offsetWidth));
			draggable.desiredY = Math.max(0, Math.min(draggable.desiredY, dropTargetClientHeight - draggable.offsetHeight));

			// round vertical position to attendeeInterval steps
			draggable.desiredY = (int) Math.round(((double) draggable.desiredY) / attendeeInterval) * (attendeeInterval);
			dropTarget.add(draggable.positioner, draggable.desiredX,
					draggable.desiredY);
		}

	}
	/**
	 * Records the attendee change on both the widget and the appointment, then updates two views
	 * of the same link. It first swaps the assignment in the appointment's list, then moves the
	 * Assignment object from the old attendee to the new one. The id to remove is read before
	 * setAttendeeTo is called.
	 */
	public void assignAppointment(AppointmentWidget apptWidget, Attendee toAttendee) {
		Appointment appt = apptWidget.getAppointment();
		String idToRemove = apptWidget.getAttendeeToRemove();
		String idToAdd = toAttendee.getId();
		apptWidget.setAttendeeTo(toAttendee);
		appt.setAttendeeIdToAdd(apptWidget.getAttendeeToAdd());
		appt.setAttendeeIdToRemove(apptWidget.getAttendeeToRemove());
		if (idToAdd != null && idToRemove != null){
			// Works on a copy: it drops the first assignment whose attendee has idToRemove, stores
			// the copy, and then adds a new assignment to the target attendee.
			ArrayList<Assignment> assigns = new ArrayList<Assignment>();
			assigns.addAll(appt.getAttendees());
			
			if (assigns!=null && assigns.size()>0) {
				for (int index = 0; index < assigns.size(); index++) {
					Assignment assign = assigns.get(index);
					if (idToRemove.equals(assign.getAtt().getId())) {
						assigns.remove(index);
						break;
					}
				}
				
			}	
			
			appt.setAssignments(assigns);
			appt.addAssignment(new Assignment(appt, toAttendee));
		}
		

		// Compute object model with update assignments
		Assignment toChange = null;
		Attendee toUpdate = null;
		// Scans the team once. The removed assignment and the target attendee may be found in
		// different iterations, because both variables outlive the loop body.
		for (Attendee attendee : teamMembers.getAttendees()) {
			
			if (idToRemove.equals(attendee.getId())) {
				List<Assignment> assigns = attendee.getAss();
				for (int index = 0; index < assigns.size(); index++) {
					Assignment assign = assigns.get(index);
					if (appt.getId().equals(assign.getApp().getId())) {
						toChange = assigns.remove(index);
					}
				}
			}
			
			if (idToAdd.equals(attendee.getId())) {
				toUpdate = attendee;
			}
			
			// Stops only once both the old assignment and the new attendee are known, then
			// re-points the assignment and hands it to the new attendee.
			if (toChange != null && toUpdate != null) {
				// assign assignement to attendee
				toChange.setAtt(toUpdate);
				toUpdate.addAssignment(toChange);
				break;
			}
		}
	}
}
