/*
 * Pairs a clicked date with an attendee. Both are set once in the constructor and read back
 * through two getters.
 */
package com.solvavo.gwt.calendar.client.event;

import com.solvavo.gwt.calendar.client.Attendee;

import java.util.Date;

public class CalendarClickEventData 
{
	Date date;
	Attendee attendee;


	public CalendarClickEventData(Date d,Attendee a)
	{
		date=d;
		attendee=a;
	}

	public Date getDate()
	{
		return date;
	}
	
	public Attendee getAttendee()
	{
		return attendee;
	}

}
