package com.solvavo.gwt.calendar.client;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.NativeEvent;
import com.google.gwt.dom.client.NodeList;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.logical.shared.OpenEvent;
import com.google.gwt.event.logical.shared.OpenHandler;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.RootPanel;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Drives a CalendarWidget with a DayTeamView as a host joins them, through the browser's events.
 * Three days from Monday 14 December 2026, working hours 8 to 18, rows of 20 px.
 */
@SuppressWarnings("deprecation")
public class CalendarWidgetTest extends GWTTestCase {

	private CalendarWidget cal;
	private Attendee anna, ben;
	private Appointment workshop, review, call, trip;
	private List<String> events;

	@Override
	public String getModuleName() {
		return "com.solvavo.gwt.calendar.Calendar";
	}

	@Override
	protected void gwtSetUp() {
		events = new ArrayList<String>();
		cal = new CalendarWidget();
		cal.setDate(new Date(126, 11, 14, 15, 30));
		cal.setDays(3);
		// Tall enough for HtmlUnit, which stacks the header's day labels.
		cal.setSize("1000px", "1000px");
		anna = new Attendee("a", "Anna Berg", "Anna");
		ben = new Attendee("b", "Ben Cole", "Ben");
		workshop = appointment("Workshop", 14, 13, 14, 15, anna, ben);
		review = appointment("Review", 15, 9, 15, 11, anna);
		call = appointment("Call", 15, 10, 15, 12, anna);
		trip = appointment("Trip", 13, 9, 14, 12, ben);
		cal.getTeam().addAttendee(anna);
		cal.getTeam().addAttendee(ben);
		cal.setView(new DayTeamView());
		// Placed absolutely, so that HtmlUnit does not move it when gwt-dnd adds panels to the page.
		RootPanel.get().add(cal, 0, 0);
	}

	@Override
	protected void gwtTearDown() {
		RootPanel.get().clear();
	}

	public void testLayoutPutsEachAssignmentInItsAttendeesRow() {
		assertTrue(cal.getElement().getInnerText().contains("2026"));
		assertTrue(cal.getElement().getInnerText().contains("Wed 16 Dec"));
		// Anna's band starts at 30 px and has two rows of 25 px; Ben's starts after it and a 5 px gap.
		assertEquals("33px", panel("Review").getStyle().getTop());
		assertEquals("58px", panel("Call").getStyle().getTop());
		List<Element> workshops = panels("Workshop");
		assertEquals(2, workshops.size());
		assertEquals("33px", workshops.get(0).getStyle().getTop());
		assertEquals("88px", workshops.get(1).getStyle().getTop());
		// 15 December 9:00 is 1.1 of 3 days on.
		assertEquals(36.67, Double.parseDouble(panel("Review").getStyle().getLeft().replace("%", "")), 0.01);
		// The trip began the day before, so it starts at the left edge, drawn cut off.
		assertEquals("0%", panel("Trip").getStyle().getLeft());
		assertTrue(panel("Trip").getClassName().contains("appointment-startBefore"));
		assertEquals(2, elements("attendee-name").size());
	}

	public void testClickSelectsArrowsMoveAndDeleteFires() {
		cal.addDeleteHandler(new DeleteHandler<Appointment>() {
			public void onDelete(DeleteEvent<Appointment> event) {
				events.add("delete " + event.getTarget().getTitle());
			}
		});
		mouse("mousedown", panels("Workshop").get(1), 0, 0, false);
		assertSame(workshop, cal.getSelectedAppointment());
		for (Element panel : panels("Workshop")) {
			assertTrue(panel.getClassName().contains("appointment-selected"));
		}
		// In start order: trip, workshop, review, call.
		key(KeyCodes.KEY_RIGHT);
		assertSame(review, cal.getSelectedAppointment());
		assertTrue(panel("Review").getClassName().contains("appointment-selected"));
		assertFalse(panels("Workshop").get(0).getClassName().contains("appointment-selected"));
		key(KeyCodes.KEY_UP);
		key(KeyCodes.KEY_LEFT);
		key(KeyCodes.KEY_LEFT);
		assertSame(trip, cal.getSelectedAppointment());
		key(KeyCodes.KEY_DELETE);
		assertEquals("[delete Trip]", events.toString());
	}

	public void testDoubleClickOpensOrReportsTheTimeBlock() {
		cal.addOpenHandler(new OpenHandler<Appointment>() {
			public void onOpen(OpenEvent<Appointment> event) {
				events.add("open " + event.getTarget().getTitle());
			}
		});
		cal.addTimeBlockClickHandler(new TimeBlockClickHandler<CalendarClickEventData>() {
			public void onTimeBlockClick(TimeBlockClickEvent<CalendarClickEventData> event) {
				Date date = event.getTarget().getDate();
				// 13:00, or a minute less where the grid's width does not divide evenly.
				int minutes = date.getHours() * 60 + date.getMinutes();
				events.add("block " + date.getDate() + " " + (minutes + 1) / 60 + " "
						+ event.getTarget().getAttendee().getName());
			}
		});
		cal.getSettings().setTimeBlockClickNumber(CalendarSettings.Click.Double);
		mouse("dblclick", panel("Call"), 0, 0, false);
		assertEquals("[open Call]", events.toString());

		// Half way through Ben's band and the third day.
		Element grid = grid();
		Element benRow = elements("attendee-name").get(1);
		int x = grid.getAbsoluteLeft() + grid.getOffsetWidth() * 5 / 6;
		int y = benRow.getAbsoluteTop() + benRow.getOffsetHeight() / 2;
		mouse("dblclick", grid, x, y, false);
		assertEquals("[open Call, block 16 13 Ben Cole]", events.toString());
		assertEquals(14, cal.getDate().getDate());

		// A single click setting leaves the double click on an empty block alone.
		cal.getSettings().setTimeBlockClickNumber(CalendarSettings.Click.Single);
		mouse("dblclick", grid, x, y, false);
		assertEquals(2, events.size());
	}

	public void testContextMenuAndMouseOverAndOutReachTheAppointment() {
		cal.addContextMenuHandler(new ContextMenuHandler<WidgetAppointment>() {
			public void onContextMenu(ContextMenuEvent<WidgetAppointment> event) {
				events.add("menu " + event.getTarget().getAppointment().getTitle());
			}
		});
		cal.addMouseOverHandler(new MouseOverHandler<WidgetAppointment>() {
			public void onMouseOver(MouseOverEvent<WidgetAppointment> event) {
				events.add("over " + event.getTarget().getAppointment().getTitle());
			}
		});
		cal.addMouseOutHandler(new MouseOutHandler<WidgetAppointment>() {
			public void onMouseOut(MouseOutEvent<WidgetAppointment> event) {
				events.add("out " + event.getTarget().getAppointment().getTitle());
			}
		});
		NativeEvent menu = Document.get().createContextMenuEvent();
		panel("Review").dispatchEvent(menu);
		mouse("mouseover", panel("Call"), 0, 0, false);
		mouse("mouseout", panel("Call"), 0, 0, false);
		assertEquals("[menu Review, over Call, out Call]", events.toString());
	}

	public void testCtrlDragMovesTheAppointmentToAnotherAttendeeAndTime() {
		listenToUpdates();
		// Half a day and 5 px into the third day, 100 px down: 16 December 13:00, in Ben's band.
		int dayWidth = grid().getOffsetWidth() / 3;
		drag(panel("Review").getFirstChildElement(), dayWidth * 5 / 2 + 5, 100, false);
		assertEquals(15, review.getStart().getDate());
		assertEquals(0, events.size());

		drag(panel("Review").getFirstChildElement(), dayWidth * 5 / 2 + 5, 100, true);
		assertEquals("[update Review]", events.toString());
		assertEquals(new Date(126, 11, 16, 13, 0), review.getStart());
		assertEquals(new Date(126, 11, 16, 15, 0), review.getEnd());
		assertEquals("b", review.getAttendeeIdToAdd());
		assertEquals("a", review.getAttendeeIdToRemove());
		assertEquals(1, review.getAttendees().size());
		assertSame(ben, review.getAttendees().get(0).getAtt());
		assertFalse(anna.getAppts().contains(review));
		assertTrue(ben.getAppts().contains(review));
		// Laid out again: Anna is left with one row, so Ben's band starts at 30 + 25 + 5 px.
		assertEquals("63px", panel("Review").getStyle().getTop());
		// A panel that is cut off cannot be dragged.
		assertFalse(panel("Trip").getFirstChildElement().getClassName().contains("dragdrop-handle"));

		// Dropped above the first row, it goes to the nearest one, Anna's.
		drag(panel("Review").getFirstChildElement(), 5, 0, true);
		assertEquals(new Date(126, 11, 14, 8, 0), review.getStart());
		assertSame(anna, review.getAttendees().get(0).getAtt());
		assertEquals("a", review.getAttendeeIdToAdd());
	}

	public void testCtrlResizeChangesOnlyTheEnd() {
		listenToUpdates();
		Element handle = panel("Call").getFirstChildElement().getNextSiblingElement();
		int left = handle.getAbsoluteLeft() - grid().getAbsoluteLeft();
		drag(handle, left + grid().getOffsetWidth() / 10, 40, true);
		assertEquals("[update Call]", events.toString());
		assertEquals(new Date(126, 11, 15, 10, 0), call.getStart());
		assertTrue(call.getEnd().getHours() > 12);
		assertEquals(0, call.getEnd().getMinutes() % 30);
	}

	// > Helpers -----------------------------------------------------------//

	private Appointment appointment(String title, int startDay, int startHour, int endDay, int endHour,
			Attendee... attendees) {
		Appointment appt = new Appointment(title, title, new Date(126, 11, startDay, startHour, 0),
				new Date(126, 11, endDay, endHour, 0));
		for (Attendee attendee : attendees) {
			Assignment assignment = new Assignment(appt, attendee);
			appt.addAssignment(assignment);
			attendee.addAssignment(assignment);
		}
		return appt;
	}

	private void listenToUpdates() {
		cal.addUpdateHandler(new UpdateHandler<Appointment>() {
			public void onUpdate(UpdateEvent<Appointment> event) {
				events.add("update " + event.getTarget().getTitle());
			}
		});
	}

	private List<Element> elements(String className) {
		List<Element> found = new ArrayList<Element>();
		NodeList<Element> divs = cal.getElement().getElementsByTagName("div");
		for (int i = 0; i < divs.getLength(); i++) {
			if (divs.getItem(i).hasClassName(className)) {
				found.add(divs.getItem(i));
			}
		}
		return found;
	}

	private List<Element> panels(String title) {
		List<Element> found = new ArrayList<Element>();
		for (Element panel : elements("appointment")) {
			if (title.equals(panel.getTitle())) {
				found.add(panel);
			}
		}
		return found;
	}

	private Element panel(String title) {
		return panels(title).get(0);
	}

	/**
	 * Fires a mouse event at a point of the page, which the event gives relative to the window.
	 */
	private void mouse(String type, Element target, int x, int y, boolean ctrl) {
		x -= Document.get().getScrollLeft();
		y -= Document.get().getScrollTop();
		target.dispatchEvent(Document.get().createMouseEvent(type, true, true, 1, x, y, x, y, ctrl,
				false, false, false, NativeEvent.BUTTON_LEFT, null));
	}

	private void key(int keyCode) {
		cal.getElement().dispatchEvent(Document.get().createKeyDownEvent(false, false, false, false, keyCode));
	}

	private Element grid() {
		return panel("Call").getParentElement();
	}

	/**
	 * Presses 2 px into the handle, starts the drag and moves the handle's corner to (left, top)
	 * of the grid, then lets go. While pressed, gwt-dnd reads the pointer relative to the panel
	 * it captures the mouse with, the last one on the page.
	 */
	private void drag(Element handle, int left, int top, boolean ctrl) {
		int x = handle.getAbsoluteLeft() + 2;
		int y = handle.getAbsoluteTop() + 2;
		mouse("mousedown", handle, x, y, ctrl);
		mouse("mousemove", handle, x + 5, y + 5, ctrl);
		for (String type : new String[] {"mousemove", "mouseup"}) {
			Element capture = RootPanel.get().getWidget(RootPanel.get().getWidgetCount() - 1).getElement();
			mouse(type, handle, capture.getAbsoluteLeft() + grid().getAbsoluteLeft() + left + 2,
					capture.getAbsoluteTop() + grid().getAbsoluteTop() + top + 2, ctrl);
		}
	}
}
