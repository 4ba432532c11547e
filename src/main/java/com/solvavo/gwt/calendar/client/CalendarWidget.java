/*
 * Wraps a FlowPanel as the calendar's root and keeps the state a view reads: the first shown day
 * at midnight, the day count, the settings, the team and the selected appointment. setView plugs
 * in a view by clearing the root panel and letting the view add its parts. Layout runs only when a
 * view is set and the widget is attached, so onLoad runs it again. Browser events sunk in the
 * constructor go to the view according to their type. The view in turn calls the fire methods,
 * which pass Appointment or WidgetAppointment targets to the handlers a host registered. Selection
 * changes are passed on to the view, so a view must be set before they are made.
 */
package com.solvavo.gwt.calendar.client;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.logical.shared.HasOpenHandlers;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.solvavo.gwt.calendar.client.event.CalendarClickEventData;
import com.solvavo.gwt.calendar.client.event.ContextMenuEvent;
import com.solvavo.gwt.calendar.client.event.ContextMenuHandler;
import com.solvavo.gwt.calendar.client.event.DeleteEvent;
import com.solvavo.gwt.calendar.client.event.DeleteHandler;
import com.solvavo.gwt.calendar.client.event.HasContextMenuHandlers;
import com.solvavo.gwt.calendar.client.event.HasDeleteHandlers;
import com.solvavo.gwt.calendar.client.event.HasMouseOutHandlers;
import com.solvavo.gwt.calendar.client.event.HasMouseOverHandlers;
import com.solvavo.gwt.calendar.client.event.HasTimeBlockClickHandlers;
import com.solvavo.gwt.calendar.client.event.HasUpdateHandlers;
import com.solvavo.gwt.calendar.client.event.MouseOutEvent;
import com.solvavo.gwt.calendar.client.event.MouseOutHandler;
import com.solvavo.gwt.calendar.client.event.MouseOverEvent;
import com.solvavo.gwt.calendar.client.event.MouseOverHandler;
import com.solvavo.gwt.calendar.client.event.TimeBlockClickEvent;
import com.solvavo.gwt.calendar.client.event.TimeBlockClickHandler;
import com.solvavo.gwt.calendar.client.event.UpdateEvent;
import com.solvavo.gwt.calendar.client.event.UpdateHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * The widget a host puts on its page. It holds the date, the number of days, the settings and
 * the team, shows them through its view, hands the browser's events to the view and fires the
 * host's events.
 */
public class CalendarWidget extends Composite implements HasSettings,
		HasOpenHandlers<Appointment>, HasDeleteHandlers<Appointment>,
		HasUpdateHandlers<Appointment>, HasTimeBlockClickHandlers<CalendarClickEventData>,
		HasContextMenuHandlers<WidgetAppointment>, HasMouseOverHandlers<WidgetAppointment>,
		HasMouseOutHandlers<WidgetAppointment> {

	/**
	 * This is the Composite's only widget; setView empties it for each new view.
	 */
	private FlowPanel rootPanel = new FlowPanel();
	/**
	 * Null until setView; while it is null, onBrowserEvent sends nothing to a view.
	 */
	private CalendarView view = null;
	/**
	 * Set only through setDate, always to a midnight; the constructor fills it, so getDate never
	 * finds it null.
	 */
	private Date date;
	private int days = 1;
	private CalendarSettings settings = new CalendarSettings();
	private AttendeeManager team = new AttendeeManager();
	private Appointment selectedAppointment = null;
	/**
	 * The rollback and committed appointments are only stored and returned through their
	 * accessors; the widget itself never reads them.
	 */
	private Appointment rollbackAppointment = null;
	private Appointment committedAppointment = null;

	public CalendarWidget() {
		initWidget(rootPanel);
		setDate(new Date());
		// Focusable, so that the keys reach the view once the widget is clicked.
		getElement().setTabIndex(0);
		// Only these event types reach onBrowserEvent.
		sinkEvents(Event.ONMOUSEDOWN | Event.ONDBLCLICK | Event.ONCONTEXTMENU
				| Event.ONMOUSEOVER | Event.ONMOUSEOUT | Event.ONKEYDOWN);
	}

	public void setView(CalendarView aView) {
		view = aView;
		// Removes the parts of any earlier view, so the new view's attach starts on an empty
		// panel.
		rootPanel.clear();
		// Replaces every style name of the panel with the view's own name.
		rootPanel.setStyleName(view.getStyleName());
		view.attach(this);
		refresh();
	}

	/**
	 * Lays the view out again, for example after the host changed the team's data.
	 */
	public void refresh() {
		// Before attachment, layout waits: onLoad calls this again once the widget is on the page.
		if (view != null && isAttached()) {
			view.doLayout();
			view.doSizing();
		}
	}

	@Override
	protected void onLoad() {
		// Runs the layout that setView or fireUpdateEvent skipped while the widget was detached.
		refresh();
	}

	public FlowPanel getRootPanel() {
		return rootPanel;
	}

	/**
	 * Returns a copy, so that a view's date arithmetic leaves the shown days alone.
	 */
	public Date getDate() {
		return (Date) date.clone();
	}

	/**
	 * Shows the days from the given date's midnight on; the date passed in is not changed.
	 */
	public void setDate(Date aDate) {
		// Cloned first because resetTime changes the Date in place. Example: 14:35:20 on a day
		// becomes 00:00:00 of the same day, and the caller's Date keeps 14:35:20.
		date = (Date) aDate.clone();
		DateUtils.resetTime(date);
	}

	public int getDays() {
		return days;
	}

	public void setDays(int someDays) {
		days = someDays;
	}

	public CalendarSettings getSettings() {
		return settings;
	}

	public void setSettings(CalendarSettings someSettings) {
		// The object is replaced, not copied; code that reads the settings through getSettings at
		// layout time sees the new values on the next refresh.
		settings = someSettings;
	}

	public AttendeeManager getTeam() {
		return team;
	}

	public ArrayList<Attendee> getAttendees() {
		return team.getAttendees();
	}

	// > Selection ---------------------------------------------------------//

	public Appointment getSelectedAppointment() {
		return selectedAppointment;
	}

	public boolean isTheSelectedAppointment(Appointment appt) {
		// Appointment does not override equals, so this compares identity: a clone of the selected
		// appointment does not count.
		return selectedAppointment != null && selectedAppointment.equals(appt);
	}

	public void setSelectedAppointment(Appointment appt) {
		selectedAppointment = appt;
		// Needs a view; it is told of every change, including a null selection.
		view.onAppointmentSelected(appt);
	}

	public void selectNextAppointment() {
		moveSelection(1);
	}

	public void selectPreviousAppointment() {
		moveSelection(-1);
	}

	/**
	 * Steps through the team's appointments in start order, stopping at either end. With nothing
	 * selected the first one is taken.
	 */
	private void moveSelection(int step) {
		// Gathers the whole team's appointments, not only those in the shown days.
		ArrayList<Appointment> appts = new ArrayList<Appointment>();
		for (Attendee attendee : getAttendees()) {
			for (Appointment appt : attendee.getAppts()) {
				// An appointment assigned to two attendees is taken once; contains compares with
				// equals, which here means identity.
				if (!appts.contains(appt)) {
					appts.add(appt);
				}
			}
		}
		if (appts.isEmpty()) {
			return;
		}
		// Collections.sort is stable, so appointments with the same start keep the team's order.
		Collections.sort(appts, new Comparator<Appointment>() {
			public int compare(Appointment a, Appointment b) {
				return a.getStart().compareTo(b.getStart());
			}
		});
		// indexOf gives -1 when nothing, or an appointment not in the list, is selected, so a step
		// of 1 lands on index 0. Example with three appointments: index 2 and a step of 1 give 3,
		// which is clamped to 2; no selection and a step of -1 give -2, which is clamped to 0.
		int index = appts.indexOf(selectedAppointment) + step;
		setSelectedAppointment(appts.get(Math.max(0, Math.min(index, appts.size() - 1))));
	}

	// > Drag and drop -----------------------------------------------------//

	public Appointment getRollbackAppointment() {
		return rollbackAppointment;
	}

	public void setRollbackAppointment(Appointment appt) {
		rollbackAppointment = appt;
	}

	public Appointment getCommittedAppointment() {
		return committedAppointment;
	}

	public void setCommittedAppointment(Appointment appt) {
		committedAppointment = appt;
	}

	// > Browser events ----------------------------------------------------//

	@Override
	public void onBrowserEvent(Event event) {
		if (view != null) {
			Element element = DOM.eventGetTarget(event);
			switch (DOM.eventGetType(event)) {
			// A mouse down, not a full click, is what the view handles as a single click.
			case Event.ONMOUSEDOWN:
				view.onSingleClick(element, event);
				break;
			case Event.ONDBLCLICK:
				view.onDoubleClick(element, event);
				break;
			case Event.ONCONTEXTMENU:
				// The browser's own menu stays closed.
				event.preventDefault();
				view.onContextMenu(element, event);
				break;
			case Event.ONMOUSEOVER:
				view.onMouseOver(element, event);
				break;
			case Event.ONMOUSEOUT:
				view.onMouseOut(element, event);
				break;
			case Event.ONKEYDOWN:
				onKeyDown(event);
				break;
			}
		}
		// Called with or without a view, so the Composite's own event handling still gets the
		// event.
		super.onBrowserEvent(event);
	}

	private void onKeyDown(Event event) {
		switch (event.getKeyCode()) {
		case KeyCodes.KEY_DELETE:
			// The delete key's browser default is cancelled as well.
			view.onDeleteKeyPressed();
			break;
		case KeyCodes.KEY_LEFT:
			view.onLeftArrowKeyPressed();
			break;
		case KeyCodes.KEY_UP:
			view.onUpArrowKeyPressed();
			break;
		case KeyCodes.KEY_RIGHT:
			view.onRightArrowKeyPressed();
			break;
		case KeyCodes.KEY_DOWN:
			view.onDownArrowKeyPressed();
			break;
		// Other keys return before preventDefault, so they keep the browser's default handling,
		// such as tab moving focus.
		default:
			return;
		}
		// The arrows do not scroll the page.
		event.preventDefault();
	}

	// > Host events -------------------------------------------------------//

	public void fireOpenEvent(Appointment appt) {
		// Each fire method uses this widget as the source, so only handlers added through the add
		// methods below see the event.
		OpenEvent.fire(this, appt);
	}

	public void fireDeleteEvent(Appointment appt) {
		DeleteEvent.fire(this, appt);
	}

	/**
	 * Tells the host that a drag changed the appointment, then lays the view out from the
	 * changed data.
	 */
	public void fireUpdateEvent(Appointment appt) {
		// The handlers run before refresh, so a change a handler makes to the appointment shows in
		// the new layout.
		UpdateEvent.fire(this, appt);
		refresh();
	}

	public void fireTimeBlockClickEvent(CalendarClickEventData data) {
		TimeBlockClickEvent.fire(this, data);
	}

	public void fireContextMenuEvent(WidgetAppointment target, Element element) {
		ContextMenuEvent.fire(this, target, element);
	}

	public void fireMouseOverEvent(WidgetAppointment target, Element element) {
		MouseOverEvent.fire(this, target, element);
	}

	public void fireMouseOutEvent(WidgetAppointment target, Element element) {
		MouseOutEvent.fire(this, target, element);
	}

	public HandlerRegistration addOpenHandler(OpenHandler<Appointment> handler) {
		// The returned registration can remove the handler again.
		return addHandler(handler, OpenEvent.getType());
	}

	public HandlerRegistration addDeleteHandler(DeleteHandler<Appointment> handler) {
		return addHandler(handler, DeleteEvent.getType());
	}

	public HandlerRegistration addUpdateHandler(UpdateHandler<Appointment> handler) {
		return addHandler(handler, UpdateEvent.getType());
	}

	public HandlerRegistration addTimeBlockClickHandler(
			TimeBlockClickHandler<CalendarClickEventData> handler) {
		return addHandler(handler, TimeBlockClickEvent.getType());
	}

	public HandlerRegistration addContextMenuHandler(ContextMenuHandler<WidgetAppointment> handler) {
		return addHandler(handler, ContextMenuEvent.getType());
	}

	public HandlerRegistration addMouseOverHandler(MouseOverHandler<WidgetAppointment> handler) {
		return addHandler(handler, MouseOverEvent.getType());
	}

	public HandlerRegistration addMouseOutHandler(MouseOutHandler<WidgetAppointment> handler) {
		return addHandler(handler, MouseOutEvent.getType());
	}
}
