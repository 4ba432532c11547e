package com.solvavo.gwt.calendar.client.dayview;

import com.allen_sauer.gwt.dnd.client.DragEndEvent;
import com.allen_sauer.gwt.dnd.client.DragHandler;
import com.allen_sauer.gwt.dnd.client.DragStartEvent;
import com.allen_sauer.gwt.dnd.client.VetoDragException;
import com.allen_sauer.gwt.dnd.client.drop.DayTeamViewDropController;
import com.allen_sauer.gwt.dnd.client.drop.DayTeamViewPickupDragController;
import com.allen_sauer.gwt.dnd.client.drop.DayTeamViewResizeController;
import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Attendee;
import com.solvavo.gwt.calendar.client.CalendarSettings;
import com.solvavo.gwt.calendar.client.CalendarView;
import com.solvavo.gwt.calendar.client.CalendarWidget;
import com.solvavo.gwt.calendar.client.DateUtils;
import com.solvavo.gwt.calendar.client.HasSettings;
import com.solvavo.gwt.calendar.client.WidgetAppointment;
import com.solvavo.gwt.calendar.client.event.CalendarClickEventData;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.Window;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayTeamView extends CalendarView implements HasSettings {

	// > Begin Fields ------------------------------------------------------//

	private DayViewHeader dayViewHeader = null;

	private DayTeamViewBody dayTeamViewBody = null;

	private DayViewLayoutStrategy layoutStrategy = null;

	// Container for all the drawn Appointment widgets
	private List<AppointmentWidget> appointmentWidgets = new ArrayList<AppointmentWidget>();
	
	private List<AttendeeWidget> attendeeWidgets = new ArrayList<AttendeeWidget>();

	private ArrayList<AppointmentWidget> selectedAppointmentWidgets = new ArrayList<AppointmentWidget>();

	private DayViewStyleManager styleManager = GWT
			.create(DayViewStyleManager.class);
	
	private DayTeamViewResizeController resizeController = null;
	
	private DayTeamViewDropController dropController = null;
	
	private DayTeamViewPickupDragController dragController = null;
	
	/**
	 * Return the Attendee Widgets
	 * 
	 * @return
	 */
	public List<AttendeeWidget> getAttendeeWidgets() {
		return attendeeWidgets;
	}

	// > Begin Override Methods --------------------------------------------//

	@Override
	public void doLayout() {
		
		// Work on a copy so that the later date arithmetic never changes the calendar's own date
		// object.
		Date d = (Date) calendarWidget.getDate().clone();

		// Both lists are cleared before the body refills attendeeWidgets and before the adapter
		// loop adds new panels, so that hit tests never see widgets from an earlier layout.
		attendeeWidgets.clear();
		appointmentWidgets.clear();

		int hourPerDay = calendarWidget.getSettings().getWorkingHourEnd()
				- calendarWidget.getSettings().getWorkingHourStart();

		dayTeamViewBody.setDays((Date) d.clone(), calendarWidget.getDays(),
				calendarWidget.getSettings().getWorkingHourStart(),
				hourPerDay);
		
		// The returned height is kept here and applied to the grid only after every appointment
		// panel has been added.
		int requiredHeght = dayTeamViewBody.setAttendees(attendeeWidgets, calendarWidget.getAttendees(),
				calendarWidget.getDate(), calendarWidget.getDays());
		
		dayViewHeader.setDays((Date) d.clone(), calendarWidget.getDays());
		
		dayViewHeader.setYear((Date) d.clone());
		
		dropController.setAttendeeWidgets(attendeeWidgets);
		dropController.setMinutesFromDayStart(calendarWidget.getSettings()
				.getWorkingHourStart() * 60);
		dropController.setDate((Date) calendarWidget.getDate().clone());
		
		resizeController.setIntervalsPerHour(calendarWidget.getSettings().getIntervalsPerHour());
		resizeController.setDate(calendarWidget.getDate());
		resizeController.setDays(calendarWidget.getDays());
		
		// The snap size depends on the span: a single day uses the team-day interval count, and
		// more than one day uses the multi-day count.
		int intervalSpan = calendarWidget.getSettings().getTeamDayIntervalsPerHour();
		
		if( calendarWidget.getDays() > 1 ) {
			intervalSpan = calendarWidget.getSettings().getTeamMultiDayIntervalsPerHour();
		}
		
		resizeController.setSnapSize(intervalSpan);
		dropController.setSnapSize(intervalSpan);

		selectedAppointmentWidgets.clear();

		ArrayList<AppointmentAdapter> adapterList;
		adapterList = new ArrayList<AppointmentAdapter>();
		layoutStrategy.doTeamDayLayout(
				adapterList,
				calendarWidget.getDate(),
				calendarWidget.getDays(),
				calendarWidget.getTeam());
				
		Date start = calendarWidget.getDate();

		int days = calendarWidget.getDays();
		ArrayList<Date> dateList = new ArrayList<Date>();
		Date tempStartDate = (Date) start.clone();
		for (int i = 0; i < days; i++) {
			d = (Date) tempStartDate.clone();
			DateUtils.resetTime(d);

			dateList.add(d);
			DateUtils.moveOneDayForward(tempStartDate);
		}

		// With days == 0 this index is -1 and get throws. lastDay is midnight after the last shown
		// day, for example 00:00 on day 4 when three days starting at day 1 are shown.
		Date lastDay = (Date) dateList.get(days - 1).clone();
		DateUtils.moveOneDayForward(lastDay);
		for (AppointmentAdapter adapter : adapterList) {
			AppointmentWidget panel = new AppointmentWidget(true);

			float width = adapter.getWidth();
			float left = adapter.getLeft();

			// An appointment starting at or before the view's start value is drawn as cut off on
			// the left.
			if (adapter.getAppointment().getStart().getTime() <= start.getTime()) {
				panel.setMultiDay(true);
				panel.setStartBefore();
			}

			// An appointment ending at or after midnight following the last shown day is drawn as
			// cut off on the right.
			if (adapter.getAppointment().getEnd().getTime() >= lastDay.getTime()) {
				panel.setMultiDay(true);
				panel.setEndAfter();
			}
			
			panel.setWidth(width);
			panel.setHeight(adapter.getHeight());
			panel.setTitle(adapter.getAppointment().getTitle());
			panel.setTop(adapter.getTop());
			panel.setLeft(left);
			panel.setAppointment(adapter.getAppointment());
			// One appointment may produce several adapters, one per assignment, so each panel
			// records the attendee row it was drawn for.
			panel.setAttendeeFrom(adapter.getAssignment().getAtt());

			// Several panels can share the selected appointment, and every one of them is tracked
			// as selected.
			boolean selected = calendarWidget.isTheSelectedAppointment(panel.getAppointment());

			if (selected) {
				selectedAppointmentWidgets.add(panel);
			}

			styleManager.applyStyle(panel, selected);
			appointmentWidgets.add(panel);

			// Panels flagged as multi-day by the start/end checks above are never made draggable
			// or resizable.
			if (calendarWidget.getSettings().isEnableDragDrop()
					&& panel.getAppointment().isEditableByDnD()
					&& !panel.isMultiDay()) {
				resizeController.makeDraggable(panel.getResizeHandle());
				dragController.makeDraggable(panel, panel.getMoveHandle());

				// Swapping the class gives the resize handle its resize look in place of the
				// generic drag-handle style.
				panel.getResizeHandle().removeStyleName("dragdrop-handle");
				panel.getResizeHandle().addStyleName("dragdrop-eresize");
			}

			dayTeamViewBody.grid.add(panel);

			System.out.println(panel.getAppointment().getId() + " get added to calendar ");
		}
		
		//change the grid height, after we have added all of the elements
		
		dayTeamViewBody.grid.setHeight(requiredHeght + "px");

	}

	@Override
	public void scrollToHour(int hour) {
		// todo do we need implement it at all?
	}

	@Override
	public void doSizing() {

		// The sizing is skipped while the widget has no height yet. The 2 px subtracted here plus
		// the header height are kept out of the body.
		if (calendarWidget.getOffsetHeight() > 0) {
			dayTeamViewBody.setHeight((calendarWidget.getOffsetHeight() - 2
					- dayViewHeader.getOffsetHeight()) + "px");
		}
		
	}

	@Override
	public void onDeleteKeyPressed() {
		if (calendarWidget.getSelectedAppointment() != null) {
			calendarWidget.fireDeleteEvent(calendarWidget.getSelectedAppointment());
		}
	}

	@Override
	public void onContextMenu(com.google.gwt.user.client.Element element, Event event) {
		AppointmentWidget appWidget = findAppointmentWidgetByElement(element);
		if (appWidget != null) {
			WidgetAppointment widgetAppointment = new WidgetAppointment(appWidget);
			calendarWidget.fireContextMenuEvent(widgetAppointment, element);
		}
	}

	
	@Override
	public void onDoubleClick(com.google.gwt.user.client.Element element, Event event) {

		// Several panels can carry the same appointment, and any one of them is enough to open it.
		ArrayList<AppointmentWidget> list = findAppointmentWidgetsByElement(element);

		if (!list.isEmpty()) {

			Appointment appt = list.get(0).getAppointment();
			calendarWidget.fireOpenEvent(appt);
			
		} else if( getSettings().getTimeBlockClickNumber() == CalendarSettings.Click.Double ) {
			int x = DOM.eventGetClientX(event);
			int y = DOM.eventGetClientY(event);
			timeBlockClick(x, y);
		}
	}

	@Override
	public void onSingleClick(com.google.gwt.user.client.Element element, Event event) {

		Appointment appt = findAppointmentByElement(element);
		if (appt != null) {
			selectAppointment(appt);
		}
	}

	@Override
	public void onMouseOver(com.google.gwt.user.client.Element element, Event event) {

		AppointmentWidget appWidget = findAppointmentWidgetByElement(element);

		if (appWidget != null) {
			WidgetAppointment widgetAppointment = new WidgetAppointment(appWidget);
			calendarWidget.fireMouseOverEvent(widgetAppointment, element);
		}
	}

	@Override
	public void onMouseOut(com.google.gwt.user.client.Element element, Event event) {

		AppointmentWidget appWidget = findAppointmentWidgetByElement(element);

		if (appWidget != null) {

			WidgetAppointment widgetAppointment = new WidgetAppointment(appWidget);
			calendarWidget.fireMouseOutEvent(widgetAppointment, element);
		}
	}

	@Override
	public void onAppointmentSelected(Appointment appt) {

		// The selection changes only if this view drew the appointment. Old panels are unstyled
		// before the new ones are styled, so a panel in both lists ends up selected.
		ArrayList<AppointmentWidget> clickedAppointmentWidgets = findAppointmentWidget(appt);
		if (!clickedAppointmentWidgets.isEmpty()) {

			for (AppointmentWidget widget : selectedAppointmentWidgets) {
				styleManager.applyStyle( widget, false);
			}

			for (AppointmentWidget widget : clickedAppointmentWidgets) {
				styleManager.applyStyle( widget, true);
			}

			selectedAppointmentWidgets.clear();
			// The list is replaced, not refilled, so it now refers to the list built by
			// findAppointmentWidget.
			selectedAppointmentWidgets = clickedAppointmentWidgets;
		}
	}

	@Override
	public void onRightArrowKeyPressed() {
		calendarWidget.selectNextAppointment();
	}

	@Override
	public void onUpArrowKeyPressed() {
		calendarWidget.selectPreviousAppointment();
	}

	@Override
	public void onDownArrowKeyPressed() {
		calendarWidget.selectNextAppointment();
	}

	@Override
	public void onLeftArrowKeyPressed() {
		calendarWidget.selectPreviousAppointment();
	}

	/**
	 * Returns the {@link CalendarSettings} of the attached calendar widget.
	 * 
	 * @return the {@link CalendarSettings} of the attached calendar widget
	 */
	public CalendarSettings getSettings() {
		return calendarWidget.getSettings();
	}

	/**
	 * Does nothing; the settings are always taken from the attached calendar
	 * widget.
	 * 
	 * @param settings
	 *            ignored
	 */
	public void setSettings(CalendarSettings settings) {
	}

	/**
	 * Returns the unique name, or style prefix, for the CSS stylesheet.
	 * The CSS rules are prefixed with the string "gwt-cal".
	 * 
	 * @return returns the unique name, or style prefix, for the CSS stylesheet
	 */
	@Override
	public String getStyleName() {
		return "gwt-cal";
	}

	/**
	 * Initializes the widgets for this view and adds them to the given
	 * calendar widget.
	 */
	@Override
	public void attach(CalendarWidget widget) {

		super.attach(widget);

		// Create the calendar header rows (dates and all day events)
		if (this.dayTeamViewBody == null) {
			dayViewHeader = new DayViewHeader(this);

			layoutStrategy = new DayViewLayoutStrategy(this);

			// Create the main body of the calendar (appointments)
			dayTeamViewBody = new DayTeamViewBody(this);

			
		}
		calendarWidget.getRootPanel().add(dayViewHeader);
		calendarWidget.getRootPanel().add(dayTeamViewBody);

		if (getSettings() != null) {
			scrollToHour(getSettings().getScrollToHour());
		}
		
		// The drag controller is created only once. The drop and resize controllers below are
		// rebuilt on every attach from the current settings and team.
		if (dragController == null ) {
			//THE DayTeamViewPickupDragController handles the drag for all
		    // draggable panels in the AttendeePanel.
			dragController = new DayTeamViewPickupDragController(dayTeamViewBody.grid, false);
			dragController.setBehaviorDragProxy(true);
			// A drag starts after the pointer has moved 1 px.
			dragController.setBehaviorDragStartSensitivity(1);
			dragController.setBehaviorConstrainedToBoundaryPanel(true);
			dragController.setConstrainWidgetToBoundaryPanel(true);
			dragController.setBehaviorMultipleSelection(false);

			// This handler will update the calendar when a drag is done
			dragController.addDragHandler(new DragHandler() {

				public void onDragEnd(DragEndEvent event) {
					Appointment appt = ((AppointmentWidget) event.getContext().draggable).getAppointment();

					// Commit the changes
					calendarWidget.setCommittedAppointment(appt);

					calendarWidget.fireUpdateEvent(appt);
				}

				public void onDragStart(DragStartEvent event) {

					Appointment appt = ((AppointmentWidget) event.getContext().draggable).getAppointment();
					// A copy is stored so the appointment can be restored when the move is rolled
					// back.
					calendarWidget.setRollbackAppointment(appt.clone());
				}

				@Override
				public void onPreviewDragEnd(DragEndEvent event) throws VetoDragException {
					
					Appointment appt = ((AppointmentWidget) event.getContext().draggable).getAppointment();
					
					// The drop is refused for appointments that cannot be edited by drag and drop.
					// Ctrl must also be held when the drag ends.
					if(!appt.isEditableByDnD()){
						throw new VetoDragException();
					}
					
					if(Event.getCurrentEvent().getCtrlKey()) {
						//all good
					} else {
						throw new VetoDragException();
					}
				}

				@Override
				public void onPreviewDragStart(DragStartEvent event) throws VetoDragException {
					// A move starts only while Ctrl is held.
					if(Event.getCurrentEvent().getCtrlKey()) {
						//all good
					} else {
						throw new VetoDragException();
					}
				}
			});
		}
		
		// The drop controller of an earlier attach leaves the drag controller.
		if (dropController != null) {
			dragController.unregisterDropController(dropController);
		}
		dropController = new DayTeamViewDropController(dayTeamViewBody.grid,
				getSettings().getWorkingHourStart(),
				getSettings().getWorkingHourEnd(),
				getDisplayedDays(),
				getSettings().getPixelsPerIntervalInTeamMod(),
				calendarWidget.getTeam());
		
		
		dragController.registerDropController(dropController);
		
		
		
		
		//DayTeamViewResizeController enables the resize action when dragging the resize handle
		resizeController = new DayTeamViewResizeController(
				dayTeamViewBody.grid,
				getSettings().getWorkingHourStart(),
				getSettings().getWorkingHourEnd());
				
		// Setup Custom DragHandler
		// This handler will update the calendar when a resize is done
		resizeController.addDragHandler(new DragHandler() {

			@Override
			public void onDragEnd(DragEndEvent event) {
				
				// The draggable here is the resize handle, and its parent is the
				// AppointmentWidget.
				Appointment appt = ((AppointmentWidget) event.getContext().draggable.getParent()).getAppointment();
				
				calendarWidget.setCommittedAppointment(appt);
				calendarWidget.fireUpdateEvent(appt);
			}

			@Override
			public void onDragStart(DragStartEvent event) {
				
				Appointment appt = ((AppointmentWidget) event.getContext().draggable.getParent()).getAppointment();
				calendarWidget.setRollbackAppointment(appt.clone());
			}

			@Override
			public void onPreviewDragEnd(DragEndEvent event) throws VetoDragException {
				// Resizing, like moving, needs Ctrl held at both start and end.
				if(Event.getCurrentEvent().getCtrlKey()) {
					//all good
				} else {
					throw new VetoDragException();
				}			
			}

			@Override
			public void onPreviewDragStart(DragStartEvent event) throws VetoDragException {
				if(Event.getCurrentEvent().getCtrlKey()) {
					//all good
				} else {
					throw new VetoDragException();
				}			
			}
			
		});
	}

	/**
	 * Calculates a date from the x position
	 * 
	 * @param xPos
	 *            the x position
	 * @return the clicked date
	 */
	Date getDateFromXposition(int xPos) {

		int workingHourStart = getSettings().getWorkingHourStart();
		int workingHourEnd = getSettings().getWorkingHourEnd();
		int workingHours = workingHourEnd - workingHourStart;
		int minutesFromDayStart = workingHourStart * 60;
		
		int left = dayTeamViewBody.grid.getAbsoluteLeft();
		int width = dayTeamViewBody.grid.getOffsetWidth();
		// The whole-pixel width of one day, for example 700 px / 7 days = 100.
		float dayWidth = width / calendarWidget.getDays();
		
		// Outside the grid's horizontal range the result is null.
		if (xPos >= left
			&& xPos <= (left + width)) {
			
			int relativeX = xPos - left;
			
			// Which displayed day was hit, counted from zero. For example, relativeX 250 with 100
			// px days gives day 2.
			double day = Math.floor(relativeX / ((double)width / calendarWidget.getDays()));
					
			double workingminutes = workingHours*60;
			double dayRelativPosition = relativeX - day*dayWidth;
			
			//minutes
			double clickedMintes = minutesFromDayStart + dayRelativPosition*workingminutes/dayWidth;
			
			Date newStartDate = calendarWidget.getDate();

			newStartDate.setDate( newStartDate.getDate()+(int)day);
			newStartDate.setHours(0);
			newStartDate.setMinutes(0);
			newStartDate.setSeconds(0);
			// Values of 60 or more roll over into hours, so 780 minutes becomes 13:00.
			newStartDate.setMinutes( (int)clickedMintes);

			return newStartDate;
		} else {
			return null;
		}
	}

	/**
	 * Returns the Attendee and Date which were clicked
	 * 
	 * @param xPos
	 * @param yPos
	 * @return
	 */
	public CalendarClickEventData getCalendarClickEventData(int xPos, int yPos) {

		Date date = getDateFromXposition(xPos);

		// Attendee tops are absolute page positions, while the click Y is in viewport coordinates,
		// so the scroll offset is added.
		yPos += Window.getScrollTop();

		Attendee choosenAttendee = null;
		
		int awTop=0;
		int awBottom=0;

		for (AttendeeWidget aw : attendeeWidgets) {
			awTop = aw.getAbsoluteTop();
			awBottom = aw.getAbsoluteTop() + aw.getOffsetHeight();
			// Bounds are inclusive, so on a shared border the earlier attendee in the list wins.
			// If no row matches, the attendee stays null.
			if (yPos >= awTop && yPos <= awBottom) {
				choosenAttendee = aw.getAttendee();
				break;
			}
		}
		
		return new CalendarClickEventData(date, choosenAttendee);
	}

	void timeBlockClick(int x, int y) {

		CalendarClickEventData cced = getCalendarClickEventData(x, y);
		
		Date requestedDate = getDateFromXposition(x);
		// The event fires only for clicks inside the grid's horizontal range.
		if (requestedDate != null) {
			calendarWidget.fireTimeBlockClickEvent(cced);
		}
	}

	/**
	 * Return all appointmentWidgets with the same appointment as the panel at
	 * element's location
	 * 
	 * @param element
	 *            the element to test on
	 * @return a list of appointmentWidgets that has the same appointment as the
	 *         appointmentWidget at element's position
	 */
	private ArrayList<AppointmentWidget> findAppointmentWidgetsByElement(com.google.gwt.user.client.Element element) {
		return findAppointmentWidget(findAppointmentByElement(element));
	}

	/**
	 * Return the appointment of the appointmentWidget at element's location
	 * 
	 * @param element
	 *            the element to test on
	 * @return the appointment of the appointmentWidget at element's position
	 */
	private Appointment findAppointmentByElement(com.google.gwt.user.client.Element element) {
		Appointment appointmentAtElement = null;

		for (AppointmentWidget widget : appointmentWidgets) {
			// The first panel containing the element wins.
			if (DOM.isOrHasChild(widget.getElement(), element)) {
				appointmentAtElement = widget.getAppointment();
				break;
			}
		}

		return appointmentAtElement;
	}

	/**
	 * Return the AppointmentWidget at the element's location
	 * 
	 * @param element
	 *            the element to test on
	 * @return the AppointmentWidget at the element's location
	 */
	private AppointmentWidget findAppointmentWidgetByElement(com.google.gwt.user.client.Element element) {
		for (AppointmentWidget widget : appointmentWidgets) {
			if (DOM.isOrHasChild(widget.getElement(), element)) {
				return widget;
			}
		}

		return null;
	}

	/**
	 * Return all appointmentWidgets with the same appointment
	 * 
	 * @param appt
	 *            the appointment to search for
	 * @return a list of appointmentWidgets with the same appointment
	 */
	private ArrayList<AppointmentWidget> findAppointmentWidget(Appointment appt) {
		ArrayList<AppointmentWidget> matchingWidgets = new ArrayList<AppointmentWidget>();

		// A null appointment yields an empty list.
		if (appt != null) {
			for (AppointmentWidget widget : appointmentWidgets) {
				// Matching uses equals, so every panel drawn for the same appointment is returned.
				if (widget.getAppointment().equals(appt)) {
					matchingWidgets.add(widget);
				}
			}
			return matchingWidgets;
		}

		return matchingWidgets;
	}
}
