package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose mouse over handlers.
 *
 */
public interface HasMouseOverHandlers<T> extends HasHandlers {

    /**
     * Registers a handler for mouse over events.
     * @param handler the handler for a mouse over event.
     */
    public HandlerRegistration addMouseOverHandler( MouseOverHandler<T> handler );
}
