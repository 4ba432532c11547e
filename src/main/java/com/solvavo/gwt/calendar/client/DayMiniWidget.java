/*
 * Holds the three strings shown in a small day cell: the day number, the cell text and a style
 * name. Values are stored as given, without checks. toString leaves out the cell text.
 */
package com.solvavo.gwt.calendar.client;

public class DayMiniWidget {

	private String dayNumber;
	private String widgetText;
	private String colorStyle;

	public DayMiniWidget() {
	}
	
	public DayMiniWidget(String day, String text, String color) {
		setDayNumber(day);
		setWidgetText(text);
		setColorStyle(color);
	}
	
	public void setDayNumber(String day) {
		this.dayNumber=day;
	}
	
	public String getDayNumber() {
		return dayNumber;
	}
	
	public void setWidgetText(String text) {
		this.widgetText=text;
	}
	
	public String getWidgetText() {
		return widgetText;
	}
	
	public void setColorStyle(String color) {
		colorStyle=color;
	}
	
	public String getColorStyle() {
		return colorStyle;
	}
	
	
	@Override
	public String toString() {
		return "[dayNumber:" + dayNumber + ", color:" + colorStyle + "]";
	}
}
