package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler for time block click events on the Calendar.
 *
 */
public interface TimeBlockClickHandler<T> extends EventHandler {

    /**
     * Fired when a time block click event is triggered.
     * @param event the time block click event.
     */
    public void onTimeBlockClick( TimeBlockClickEvent<T> event );
}
