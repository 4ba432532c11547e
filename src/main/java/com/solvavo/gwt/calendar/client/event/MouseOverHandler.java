package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler for mouse over events on the Calendar.
 *
 */
public interface MouseOverHandler<T> extends EventHandler {

    /**
     * Fired when a mouse over event is triggered.
     * @param event the mouse over event.
     */
    public void onMouseOver( MouseOverEvent<T> event );
}
