package com.solvavo.gwt.calendar.client.dayview;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.solvavo.gwt.calendar.client.DateUtils;
import com.solvavo.gwt.calendar.client.HasSettings;
import com.solvavo.gwt.calendar.client.util.WindowUtils;

import java.util.Date;

/**
 * The year over the name column and one label a day over the grid's day columns. Its cells have
 * the style names of DayTeamViewBody's cells, so that they line up.
 */
public class DayViewHeader extends Composite {

	private FlexTable header = new FlexTable();
	private Label yearLabel = new Label();
	private FlowPanel dayPanel = new FlowPanel();

	/**
	 * The header needs nothing of the settings.
	 */
	public DayViewHeader(HasSettings settings) {
		initWidget(header);
		header.setStyleName("dayViewHeader");
		header.setCellPadding(0);
		header.setCellSpacing(0);
		header.setBorderWidth(0);
		header.setWidget(0, 0, yearLabel);
		header.setWidget(0, 1, dayPanel);
		header.setHTML(0, 2, "&nbsp;");
		header.getCellFormatter().setStyleName(0, 0, "leftEmptyCell");
		header.getCellFormatter().setStyleName(0, 1, "centerDayContainerCell");
		header.getCellFormatter().setStyleName(0, 2, "rightEmptyCell");
		header.getCellFormatter().setWidth(0, 2, WindowUtils.getScrollBarWidth(true) + "px");
	}

	public void setYear(Date date) {
		yearLabel.setText(DateTimeFormat.getFormat("yyyy").format(date));
	}

	public void setDays(Date date, int days) {
		dayPanel.clear();
		for (int i = 0; i < days; i++) {
			Label day = new Label(DateTimeFormat.getFormat("EEE d MMM").format(date));
			day.setStyleName("day-label");
			day.setWidth(100f / days + "%");
			dayPanel.add(day);
			DateUtils.moveOneDayForward(date);
		}
	}
}
