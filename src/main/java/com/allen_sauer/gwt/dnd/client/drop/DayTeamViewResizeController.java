/*
 * Drag controller for resizing an appointment widget horizontally on the day/team timeline.
 * dragMove changes the parent widget's width as the handle moves and never lets it fall below one
 * column. dragEnd converts the final pixel width into an end time, snapped to the configured
 * minute step. setDays and setSnapSize recompute columns as days times the visible hours, so the
 * start and end hours should be set first and columns must be nonzero before a drag.
 */
package com.allen_sauer.gwt.dnd.client.drop;

import com.allen_sauer.gwt.dnd.client.AbstractDragController;
import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.dayview.AppointmentWidget;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

public class DayTeamViewResizeController extends AbstractDragController {

	int snapSize=1,intervalsPerHour,days,startHour, endHour, minutesFromDayStart, columns,rows;	
	Date date;
	
	public DayTeamViewResizeController(AbsolutePanel boundaryPanel, int startHour, int endHour) {
		super(boundaryPanel);
		setStartHour(startHour);
		setEndHour(endHour);
		setMinutesFromDayStart(60*startHour);
		
	}

	public void setColumns(int columns){
		this.columns=columns;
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
	
	public void setDate(Date date){
		this.date=date;
	}
	
	public void setDays(int days){
		this.days=days;
		setColumns(days * (endHour-startHour));
	}
	
	public void setSnapSize(int snapSize){
		this.snapSize=snapSize;
		setColumns(days * (endHour-startHour));
	}
	
	public void setIntervalsPerHour(int intervalsPerHour){
		this.intervalsPerHour=intervalsPerHour;
	}

	public void dragMove() {
		Widget appointment = context.draggable.getParent();
		
		// A positive delta means the handle moved left, so the width shrinks by that many pixels.
		int delta = context.draggable.getAbsoluteLeft()-context.desiredDraggableX;
		int contentWidth = appointment.getOffsetWidth();
		int minWidth=getBoundaryPanel().getOffsetWidth()/columns;
		// With fewer than three days, the minimum width is one snap step rather than a whole hour
		// column.
		if (days<3) minWidth=getBoundaryPanel().getOffsetWidth()/(columns*snapSize);
		
		int newWidth=Math.max(contentWidth-delta, minWidth);
		appointment.setWidth(newWidth+"px");
		
	}
	
	@Override
	public void dragEnd() {
		AppointmentWidget apptWidget = (AppointmentWidget) context.draggable.getParent();
		
		int apptWidth=apptWidget.getOffsetWidth();
		
		Appointment appt=apptWidget.getAppointment();
		Date end = (Date) appt.getStart().clone() ;
		
		// Minutes from midnight at the start plus the width converted to minutes, e.g. 100px on a
		// 1000px panel showing 10 hours for 1 day adds 100*600/1000 = 60. The pixel-to-minute part
		// uses integer arithmetic before it is added to the float.
		float desiredEnd=(end.getHours()*60)+end.getMinutes()+((apptWidth*((endHour-startHour)*(days)*60))/(getBoundaryPanel().getOffsetWidth()) ) ;
		int miniSnapInMinutes=60/snapSize;
		// Here the division is a float division, so the value rounds to the nearest step, e.g.
		// 787/15 = 52.47 gives 52, which becomes 780.
		desiredEnd=Math.round(desiredEnd/miniSnapInMinutes)*miniSnapInMinutes;
		
		end.setHours(0);
		// Date carries minutes past 59 into hours, and past a full day into the next day.
		end.setMinutes(Math.round(desiredEnd));
		
		appt.setEnd(end);
	
		super.dragEnd();
	}
	

	
	
}
