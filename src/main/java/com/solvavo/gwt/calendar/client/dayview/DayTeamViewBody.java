/*
 * Builds a scrollable team day view from a one-row table: a column of attendee widgets on the
 * left, an absolutely positioned grid of day and hour separators in the middle, and a right cell
 * as wide as the scrollbar. setDays draws the vertical lines and faded hour labels in the grid.
 * setAttendees stacks one widget per attendee and adds horizontal splitters to the grid, sized by
 * how many non-overlapping appointment rows each attendee needs. Row height and working hours come
 * from the settings object. setDays clears the whole grid, so calling it after setAttendees also
 * removes the splitters.
 */
package com.solvavo.gwt.calendar.client.dayview;

import com.solvavo.gwt.calendar.client.Appointment;
import com.solvavo.gwt.calendar.client.Attendee;
import com.solvavo.gwt.calendar.client.DateUtils;
import com.solvavo.gwt.calendar.client.HasSettings;
import com.solvavo.gwt.calendar.client.util.AppointmentUtil;
import com.solvavo.gwt.calendar.client.util.WindowUtils;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ScrollPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DayTeamViewBody  extends Composite {

	
	private FlexTable header = new FlexTable();
	protected AbsolutePanel grid = new AbsolutePanel();
	protected  ScrollPanel scrollPanel = new ScrollPanel();
	private AbsolutePanel splitter= new AbsolutePanel();
	
	public DayTeamViewBody( HasSettings settings) {
		
		// Field initializers run before the constructor body, so the null initializer of settings
		// below does not overwrite this assignment.
		this.settings=settings;
		initWidget(scrollPanel);
		scrollPanel.setStylePrimaryName("scroll-area");
		
		DOM.setStyleAttribute(scrollPanel.getElement(), "overflowX", "auto");
		DOM.setStyleAttribute(scrollPanel.getElement(), "overflowY", "auto");

		header.setStyleName("multiDayBody");
		
		this.setWidth("100%");

		// The table has three cells. In order they hold the attendee column, the grid, and the
		// scrollbar spacer.
		header.insertRow(0);
		header.insertCell(0, 0);
		header.insertCell(0, 0);
		header.insertCell(0, 0);
		teamMemberPanel.setVerticalAlignment(VerticalPanel.ALIGN_MIDDLE);
		
		header.getCellFormatter().setStyleName(0, 0, TIMELINE_EMPTY_CELL_STYLE);
		header.getCellFormatter().setStyleName(0, 1, DAY_CONTAINER_CELL_STYLE);
		header.getCellFormatter().setStyleName(0, 2, SCROLLBAR_EMPTY_CELL_STYLE);
		header.getCellFormatter().setWidth(0, 2, WindowUtils.getScrollBarWidth(true) + "px");
		header.setCellPadding(0);
		header.setBorderWidth(0);
		header.setCellSpacing(0);
		
		splitter.setStylePrimaryName(SPLITTER_STYLE);
		
		header.setWidget(0, 0,teamMemberPanel);
		header.setWidget(0, 1,grid);
		
		
		scrollPanel.add(header);
	}
	
	
	private HasSettings settings=null;
	
	private final static String TIMELINE_EMPTY_CELL_STYLE = "leftEmptyCell";
	private final static String SCROLLBAR_EMPTY_CELL_STYLE = "rightEmptyCell";
	private final  static String DAY_CONTAINER_CELL_STYLE = "centerDayContainerCell";
	private final static String SPLITTER_STYLE = "splitter";
	

	 protected SimplePanel gridOverlay = new SimplePanel();
	
	 protected VerticalPanel teamMemberPanel = new VerticalPanel();
	 
	
	
	/**
	 * The attendee, grid and cell structure is built once in the constructor, so this method only
	 * adds widgets to it. days must be at least 1, or dateList.get(days-1) throws. Each attendee's
	 * appointment list is emptied while it is laid out, and every appointment gets temp start and
	 * end times. The method returns the current rendered height of the attendee column.
	 */
	public int setAttendees(List<AttendeeWidget> attendeeWidgets,ArrayList<Attendee> attendees ,Date start , int days)
	{
		float memberInterval=settings.getSettings().getPixelsPerIntervalInTeamMod();

		int startHour=settings.getSettings().getWorkingHourStart();
		int endHour=settings.getSettings().getWorkingHourEnd();

		// Splitter heights are running totals starting below the 30px spacer. With a base height
		// of 20 and one attendee with no rows, the heights are 30 and then 30+25=55.
		int hSplitterTop=30;
		teamMemberPanel.clear();
		SimplePanel simple= new SimplePanel();
		simple.setHeight("30px");
		simple.setWidth("100%");
		simple.setStyleName("name-splitter");
		teamMemberPanel.add(simple);
		
		SimplePanel attendeeSpliter;
		attendeeSpliter=new SimplePanel();
		attendeeSpliter.setHeight(hSplitterTop+"px");
		attendeeSpliter.setStyleName("hsplitter");
		grid.add(attendeeSpliter);

		ArrayList<Date> dateList= new ArrayList<Date>();
		Date tempStartDate=(Date)start.clone();
		for(int i=0;i<days;i++){
			
			Date d=(Date)tempStartDate.clone();
			DateUtils.resetTime(d);
			dateList.add(d);
			DateUtils.moveOneDayForward(tempStartDate);
		}

		// The day after the last shown day serves as the exclusive end of the displayed range.
		Date lastDay=dateList.get(days-1);
		lastDay=(Date)lastDay.clone();
		DateUtils.moveOneDayForward(lastDay);
		for (Attendee attendee : attendees) {

			simple= new SimplePanel();

			ArrayList<Appointment> listApp = attendee.getAppts();

			Map<Integer, ArrayList<Appointment>> rows = new HashMap<Integer, ArrayList<Appointment>>();

			while (listApp.size() > 0) {

				Appointment currentAppointment = listApp.remove(0);

				
				// The temp times start as the real times, so only a clamped side differs from the
				// stored appointment.
				currentAppointment.setTempStart(currentAppointment.getStart());
				currentAppointment.setTempEnd(currentAppointment.getEnd());
				
				Date startBackup = (Date)currentAppointment.getStart().clone();
				Date refDate=(Date)startBackup.clone();
				refDate.setHours(startHour);
				refDate.setMinutes(0);
				refDate.setSeconds(0);

				// clamp the displayed start to the beginning of working hours on the same day
				if(startBackup.getTime()<refDate.getTime()){
					currentAppointment.setTempStart(refDate);
				}

				Date endBackup = (Date)currentAppointment.getEnd().clone();
				refDate=(Date)endBackup.clone();
				refDate.setHours(endHour);
				refDate.setMinutes(0);
				refDate.setSeconds(0);

				// An end past working hours, or an end at hour 0, is moved to endHour on the end's
				// own date.
				if(endBackup.getTime()>refDate.getTime()||endBackup.getHours()==0)
				{
					currentAppointment.setTempEnd(refDate);
				}
				
				// Appointments outside the shown days are still removed from the list, but they
				// take no part in row packing.
				if (AppointmentUtil.rangeContainsTemp(currentAppointment, start, lastDay)){

					if(rows.isEmpty()){

						ArrayList<Appointment> firstRow= new ArrayList<Appointment>();
						firstRow.add(currentAppointment);
						rows.put(1, firstRow);

					}
					else{

						boolean foundRow=false;

						// This is first-fit packing. The appointment joins the first row whose
						// last appointment ends at or before its clamped start, so 9–10 and 10–11
						// share a row.
						for (Integer key : rows.keySet()) {
							
							ArrayList<Appointment> currentRow=rows.get(key);

							Appointment rowLastAppointment = currentRow.get(currentRow.size() - 1);

							if(currentAppointment.getTempStart().getTime() >= rowLastAppointment.getTempEnd().getTime()){

								currentRow.add(currentAppointment);

								foundRow=true;
								break;
							}
						}

						if(!foundRow){

							ArrayList<Appointment> newRow= new ArrayList<Appointment>();
							newRow.add(currentAppointment);
							// The key rows.size()+1 keeps the keys contiguous from 1 to n.
							rows.put(rows.size()+1, newRow);
						}
					}
					
				}
			}
			

			if(rows.size()>0){

				// Each row adds 5px of spacing. For example, a base of 20 with 3 rows gives
				// (20+5)*3 = 75px. An attendee with no rows keeps the base height.
				memberInterval=(memberInterval+5)*rows.size();
			}

			System.out.println("attende : "+attendee.getName()+",     "+"rows : "+rows.size());
			AttendeeWidget attendeeWidget=new AttendeeWidget(attendee.getShortName(),memberInterval,attendee);
			
			teamMemberPanel.add(attendeeWidget);
			attendeeWidgets.add(attendeeWidget);
			
			
			simple= new SimplePanel();
			simple.setHeight("4px");
			simple.setStyleName("name-splitter");
			teamMemberPanel.add(simple);
			attendeeSpliter=new SimplePanel();
			hSplitterTop=(int) (hSplitterTop+(memberInterval+5));
			attendeeSpliter.setHeight(hSplitterTop+"px");
			attendeeSpliter.setStyleName("hsplitter");
			grid.add(attendeeSpliter);
			// The height is reset because it was overwritten for this attendee's rows above.
			memberInterval=settings.getSettings().getPixelsPerIntervalInTeamMod();

		}
		return teamMemberPanel.getOffsetHeight();
	}
	
	
	/**
	 * Positions are percentages of the grid width. With days=2 and hours=10, each day is 50% and
	 * each hour is 5%, so day 1, hour 3 sits at 50+15 = 65%.
	 */
	public void setDays(final Date date, final int days, final int startHour, final int hours) {
		//reset grid
		grid.clear();
		
		float dayWidth = 100f/days;
		float hourWidth = 100f/(days*hours);
		SimplePanel dayPanel = null;
		// Create a vertical line on a grid
		// for each day, and each hour on
		// each day
		
		for ( int day = 0; day<days; day++) {
			float dayLeft = dayWidth * day;
			
			dayPanel = new SimplePanel();
			dayPanel.setStyleName("day-separator");
			grid.add(dayPanel);
			DOM.setStyleAttribute(dayPanel.getElement(), "left", dayLeft + "%");
			
			
			Label firstHourLabel = null;
			// Three days or fewer show labels such as "8:00". More days show only "8" to save
			// width.
			if(days<=3){
				firstHourLabel=new Label(startHour + ":00");
			}else{
				firstHourLabel=new Label(String.valueOf(startHour));
			}
			DOM.setStyleAttribute(firstHourLabel.getElement(), "color", "black");
			DOM.setStyleAttribute(firstHourLabel.getElement(), "filter", "alpha(opacity= 25)");
			DOM.setStyleAttribute(firstHourLabel.getElement(), "opacity", ".25");
			DOM.setStyleAttribute(firstHourLabel.getElement(), "height", "100%");
			// The day separator carries the first hour's label at its left edge, which is why the
			// hour loop below starts at 1.
			dayPanel.add(firstHourLabel);
			
			for (int hour = 1; hour<hours; hour++) {
				SimplePanel hourPanel = new SimplePanel();
				hourPanel.setStyleName("hour-separator");
				grid.add(hourPanel);
				float hourLeft = dayWidth * day + hourWidth * hour;
				
				// For example, startHour 8 and hour 3 give the label 11.
				final int displayedHour=(hour+startHour);
				Label writeHour;
				
				if(days<=3){
					writeHour=new Label(displayedHour + ":00");
				}else{
					writeHour=new Label(String.valueOf(displayedHour));
				}
				
				
				hourPanel.add(writeHour);
				DOM.setStyleAttribute(writeHour.getElement(), "color", "black");
				DOM.setStyleAttribute(writeHour.getElement(), "filter", "alpha(opacity= 25)");
				DOM.setStyleAttribute(writeHour.getElement(), "opacity", ".25");
				
				DOM.setStyleAttribute(hourPanel.getElement(), "left", hourLeft + "%");
				DOM.setStyleAttribute(hourPanel.getElement(), "height", "100%");
				
			}
		}
		// The overlay is sized and positioned to cover the grid from its top-left corner.
		gridOverlay.setHeight("100%");
		gridOverlay.setWidth("100%");
		DOM.setStyleAttribute(gridOverlay.getElement(), "position", "absolute");
		DOM.setStyleAttribute(gridOverlay.getElement(), "left", "0px");
		DOM.setStyleAttribute(gridOverlay.getElement(), "top", "0px");
	}
	
	public ScrollPanel getScrollPanel() {
		return scrollPanel;
	}
	
}
