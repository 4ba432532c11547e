package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler for update events on the Calendar.
 *
 */
public interface UpdateHandler<T> extends EventHandler {

    /**
     * Fired when a update event is triggered.
     * @param event the update event.
     */
    public void onUpdate( UpdateEvent<T> event );
}
