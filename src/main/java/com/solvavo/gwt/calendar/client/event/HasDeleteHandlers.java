package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose delete handlers.
 *
 */
public interface HasDeleteHandlers<T> extends HasHandlers {

    /**
     * Registers a handler for delete events.
     * @param handler the handler for a delete event.
     */
    public HandlerRegistration addDeleteHandler( DeleteHandler<T> handler );
}
