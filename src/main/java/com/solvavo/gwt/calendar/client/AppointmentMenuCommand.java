/*
 * Holds one menu command: a display name, a URL and two flags saying whether a refresh is needed
 * and whether a spinner is shown. All four values are set by the constructor and can be changed
 * through setters.
 */
package com.solvavo.gwt.calendar.client;

public class AppointmentMenuCommand {

	String name;
	String url;
	boolean needRefresh = false;
	boolean showSpinner=false;
	
	public AppointmentMenuCommand(String aName, String anUrl,boolean refresh,boolean spinner) {
		name = aName;
		url = anUrl;
		needRefresh = refresh;
		showSpinner=spinner;
		
	}
	
	public void setNeedRefresh(boolean refresh) {
		needRefresh = refresh;
	}
	
	public boolean needRefresh() {
		return needRefresh;
	}
	
	public boolean showSpinner() {
		return showSpinner;
	}
	
	public void setShowSpinner(boolean spinner) {
		showSpinner=spinner;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public String toString() {
		// Only the name and the URL are printed; the two flags are left out.
		return "[name : " + name + "], [url:" + url + "]";
	}
}
