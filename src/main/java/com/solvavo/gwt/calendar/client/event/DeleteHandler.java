package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler for delete events on the Calendar.
 *
 */
public interface DeleteHandler<T> extends EventHandler {

    /**
     * Fired when a delete event is triggered.
     * @param event the delete event.
     */
    public void onDelete( DeleteEvent<T> event );
}
