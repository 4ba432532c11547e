/*
 * Builds a demo page: a calendar widget showing three days from today's midnight in the team day
 * view, with three attendees, six appointments and a log panel. onModuleLoad sets the widget's
 * date before it builds the appointments, because at() computes every time from that date. The
 * team is filled and the view set before the widget is added to the page, so the first layout runs
 * when the widget is attached. Each handler turns one calendar event into a line appended under
 * the log element.
 */
package com.solvavo.gwt.calendar.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.RootPanel;
import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Assignment;
import com.solvavo.gwt.calendar.client.Attendee;
import com.solvavo.gwt.calendar.client.CalendarSettings;
import com.solvavo.gwt.calendar.client.CalendarWidget;
import com.solvavo.gwt.calendar.client.WidgetAppointment;
import com.solvavo.gwt.calendar.client.dayview.DayTeamView;
import com.solvavo.gwt.calendar.client.event.CalendarClickEventData;
import com.solvavo.gwt.calendar.client.event.ContextMenuEvent;
import com.solvavo.gwt.calendar.client.event.ContextMenuHandler;
import com.solvavo.gwt.calendar.client.event.DeleteEvent;
import com.solvavo.gwt.calendar.client.event.DeleteHandler;
import com.solvavo.gwt.calendar.client.event.MouseOutEvent;
import com.solvavo.gwt.calendar.client.event.MouseOutHandler;
import com.solvavo.gwt.calendar.client.event.MouseOverEvent;
import com.solvavo.gwt.calendar.client.event.MouseOverHandler;
import com.solvavo.gwt.calendar.client.event.TimeBlockClickEvent;
import com.solvavo.gwt.calendar.client.event.TimeBlockClickHandler;
import com.solvavo.gwt.calendar.client.event.UpdateEvent;
import com.solvavo.gwt.calendar.client.event.UpdateHandler;

import java.util.Date;

/**
 * A host page: a team of three over three days, and a log line for every event the calendar fires.
 */
@SuppressWarnings("deprecation")
public class Example implements EntryPoint {

	/**
	 * Shared by the update and time block handlers; it gives the day name, day, month and a
	 * 24-hour time.
	 */
	private static final DateTimeFormat TIME = DateTimeFormat.getFormat("EEE d MMM HH:mm");

	private CalendarWidget calendar = new CalendarWidget();

	public void onModuleLoad() {
		CalendarSettings settings = new CalendarSettings();
		// After this, an empty time block needs a double click, not a single one, to fire a time
		// block click event.
		settings.setTimeBlockClickNumber(CalendarSettings.Click.Double);
		calendar.setSettings(settings);
		// The widget keeps its own copy reset to midnight, so every at() result below counts from
		// 00:00 of today.
		calendar.setDate(new Date());
		calendar.setDays(3);
		calendar.setSize("100%", "300px");

		Attendee anna = new Attendee("anna", "Anna Berg", "Anna");
		Attendee ben = new Attendee("ben", "Ben Cole", "Ben");
		Attendee cleo = new Attendee("cleo", "Cleo Dunn", "Cleo");
		// Anna's first two appointments overlap from 10 to 11, so the team layout cannot put them
		// in one row of her band.
		appointment("a1", "Planning", 0, 9, 0, 11, anna);
		appointment("a2", "Interview", 0, 10, 0, 12, anna);
		appointment("a3", "Workshop", 1, 13, 1, 16, anna, ben);
		// This one starts at 14:00 the day before the first shown day, so it reaches into the
		// shown days from before them.
		appointment("a4", "Trip", -1, 14, 0, 12, ben);
		appointment("a5", "Review", 1, 9, 1, 11, cleo);
		// appointment() returns the Appointment after its assignments are linked, so a flag can
		// still be set on it; this one may not be changed by drag and drop.
		appointment("a6", "Audit", 2, 10, 2, 14, cleo).setEditableByDnD(false);
		calendar.getTeam().addAttendee(anna);
		calendar.getTeam().addAttendee(ben);
		calendar.getTeam().addAttendee(cleo);
		// setView lays out only an attached widget, so the first layout waits for the add below,
		// when onLoad runs.
		calendar.setView(new DayTeamView());

		calendar.addOpenHandler(new OpenHandler<Appointment>() {
			public void onOpen(OpenEvent<Appointment> event) {
				log("open " + event.getTarget().getTitle());
			}
		});
		calendar.addDeleteHandler(new DeleteHandler<Appointment>() {
			public void onDelete(DeleteEvent<Appointment> event) {
				log("delete " + event.getTarget().getTitle());
			}
		});
		calendar.addUpdateHandler(new UpdateHandler<Appointment>() {
			public void onUpdate(UpdateEvent<Appointment> event) {
				Appointment appt = event.getTarget();
				// String.valueOf writes an attendee id that was never set, and so is null, as the
				// text null.
				log("update " + appt.getTitle() + ": " + TIME.format(appt.getStart()) + " to "
						+ TIME.format(appt.getEnd()) + ", add " + String.valueOf(appt.getAttendeeIdToAdd())
						+ ", remove " + String.valueOf(appt.getAttendeeIdToRemove()));
			}
		});
		calendar.addTimeBlockClickHandler(new TimeBlockClickHandler<CalendarClickEventData>() {
			public void onTimeBlockClick(TimeBlockClickEvent<CalendarClickEventData> event) {
				Attendee attendee = event.getTarget().getAttendee();
				log("time block " + TIME.format(event.getTarget().getDate()) + ", "
						+ (attendee == null ? "no attendee" : attendee.getName()));
			}
		});
		calendar.addContextMenuHandler(new ContextMenuHandler<WidgetAppointment>() {
			public void onContextMenu(ContextMenuEvent<WidgetAppointment> event) {
				log("context menu " + event.getTarget().getAppointment().getTitle());
			}
		});
		calendar.addMouseOverHandler(new MouseOverHandler<WidgetAppointment>() {
			public void onMouseOver(MouseOverEvent<WidgetAppointment> event) {
				log("mouse over " + event.getTarget().getAppointment().getTitle());
			}
		});
		calendar.addMouseOutHandler(new MouseOutHandler<WidgetAppointment>() {
			public void onMouseOut(MouseOutEvent<WidgetAppointment> event) {
				log("mouse out " + event.getTarget().getAppointment().getTitle());
			}
		});

		// Needs an element with id calendar on the host page; adding the widget attaches it and
		// starts its first layout.
		RootPanel.get("calendar").add(calendar);
		// The widget has tab index 0, so focusing it lets the arrow and delete keys reach the view
		// without a first click.
		calendar.getElement().focus();
	}

	/**
	 * An appointment from a start to an end, each given in days from the first shown day and an
	 * hour, assigned to the attendees.
	 */
	private Appointment appointment(String id, String title, int startDay, int startHour, int endDay,
			int endHour, Attendee... attendees) {
		Appointment appt = new Appointment(id, title, at(startDay, startHour), at(endDay, endHour));
		for (Attendee attendee : attendees) {
			// The same Assignment object goes on both sides, so the appointment and the attendee
			// each see the link.
			Assignment assignment = new Assignment(appt, attendee);
			appt.addAssignment(assignment);
			attendee.addAssignment(assignment);
		}
		return appt;
	}

	/**
	 * Example: with the widget's date on a Monday at midnight, at(1, 13) gives Tuesday 13:00, and
	 * the minutes stay 0 from the midnight reset. Date.setDate rolls over the month's ends, so
	 * at(-1, 14) on the first of a month gives 14:00 on the last day of the month before.
	 */
	private Date at(int day, int hour) {
		Date date = calendar.getDate();
		date.setDate(date.getDate() + day);
		date.setHours(hour);
		return date;
	}

	private void log(String line) {
		// Each line becomes a new Label appended under the element with id log, so the lines stay
		// in firing order.
		RootPanel.get("log").add(new Label(line));
	}
}
