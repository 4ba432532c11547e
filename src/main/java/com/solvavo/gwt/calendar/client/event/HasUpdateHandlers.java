package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose update handlers.
 *
 */
public interface HasUpdateHandlers<T> extends HasHandlers {

    /**
     * Registers a handler for update events.
     * @param handler the handler for a update event.
     */
    public HandlerRegistration addUpdateHandler( UpdateHandler<T> handler );
}
