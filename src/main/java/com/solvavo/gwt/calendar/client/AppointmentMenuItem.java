/*
 * Describes one entry of an appointment menu: a description, an active flag and an ordered list of
 * commands, or a separator line when built with the no-argument constructor.
 */
package com.solvavo.gwt.calendar.client;

import java.util.ArrayList;

public class AppointmentMenuItem {
	
	private String description; 
	private ArrayList<AppointmentMenuCommand> commands = new ArrayList<AppointmentMenuCommand>();
	private boolean active;
	private boolean menuSeperator;

	/**
	 * Copies the given commands into the item's own list, so later changes to the caller's list do
	 * not reach the item. A null list leaves the item with no commands.
	 */
	public AppointmentMenuItem(String aDescription, boolean anActive, ArrayList<AppointmentMenuCommand> cmds) {
		this.description = aDescription;
		this.active = anActive;
		if (cmds != null) {
			for (AppointmentMenuCommand cmd : cmds) {
				this.commands.add(cmd);
			}
		}
	}	
	
	/**
	 * A separator has a null description and is inactive.
	 */
	public AppointmentMenuItem() {
		setMenuSeperator(true);
	}

	public void setDescription(String descr) {
		this.description = descr;
	}

	public String getDescription() {
		return description;
	}
	
	public void addCommand(AppointmentMenuCommand command) {
		commands.add(command);
	}
	
	/**
	 * Returns the live list, so callers that change it change the item.
	 */
	public ArrayList<AppointmentMenuCommand> getCommands() {
		return commands;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	@Override
	public String toString() {
		return "[description : " + description + "], [commandes : " + commands + "]";
	}

	public void setMenuSeperator(boolean b) {
		menuSeperator=b;
	}

	public boolean isMenuSeperator() {
		return menuSeperator;
	}
}
