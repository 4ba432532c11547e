package com.solvavo.gwt.calendar.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvavo.gwt.calendar.client.util.AppointmentUtil;

import java.util.Date;

import org.junit.Test;

@SuppressWarnings("deprecation")
/**
 * The rules of the model that the team view's layout rests on.
 */
public class ModelTest {

	private static final Date MONDAY = new Date(126, 11, 14);
	private static final Date TUESDAY = new Date(126, 11, 15);

	private static Appointment drawn(Date tempStart, Date tempEnd) {
		Appointment appt = new Appointment("1", "T", tempStart, tempEnd);
		appt.setTempStart(tempStart);
		appt.setTempEnd(tempEnd);
		return appt;
	}

	@Test
	public void rangeContainsTempAtItsEdges() {
		Date mondayNine = new Date(126, 11, 14, 9, 0);
		assertTrue(AppointmentUtil.rangeContainsTemp(drawn(mondayNine, new Date(126, 11, 14, 10, 0)), MONDAY, TUESDAY));
		// Overlapping the start of the range, or running across both ends, counts.
		assertTrue(AppointmentUtil.rangeContainsTemp(drawn(new Date(126, 11, 13, 9, 0), mondayNine), MONDAY, TUESDAY));
		assertTrue(AppointmentUtil.rangeContainsTemp(drawn(new Date(126, 11, 13), new Date(126, 11, 16)), MONDAY, TUESDAY));
		// Ending where the range starts, or starting where it ends, does not.
		assertFalse(AppointmentUtil.rangeContainsTemp(drawn(new Date(126, 11, 13, 9, 0), MONDAY), MONDAY, TUESDAY));
		assertFalse(AppointmentUtil.rangeContainsTemp(drawn(TUESDAY, new Date(126, 11, 15, 9, 0)), MONDAY, TUESDAY));
		// A range cut to nothing by the working hours is not drawn.
		assertFalse(AppointmentUtil.rangeContainsTemp(drawn(new Date(126, 11, 14, 8, 0), new Date(126, 11, 14, 7, 0)), MONDAY, TUESDAY));
	}

	@Test
	public void getApptsHandsOutANewListEachCall() {
		Attendee attendee = new Attendee("a", "Anna Berg", "Anna");
		Appointment appt = drawn(MONDAY, TUESDAY);
		attendee.addAssignment(new Assignment(appt, attendee));
		attendee.getAppts().clear();
		assertEquals(1, attendee.getAppts().size());
	}
}
