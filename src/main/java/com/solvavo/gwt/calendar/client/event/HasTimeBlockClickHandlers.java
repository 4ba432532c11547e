package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose time block click handlers.
 *
 */
public interface HasTimeBlockClickHandlers<T> extends HasHandlers {

    /**
     * Registers a handler for time block click events.
     * @param handler the handler for a time block click event.
     */
    public HandlerRegistration addTimeBlockClickHandler( TimeBlockClickHandler<T> handler );
}
