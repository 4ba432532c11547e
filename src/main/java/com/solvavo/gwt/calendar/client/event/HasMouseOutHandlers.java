package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose mouse out handlers.
 *
 */
                                                                      
public interface HasMouseOutHandlers<T> extends HasHandlers {         

    /**
     * Get notified if mouse cursor is moved out of the widget
     *
     * @param handler the mouse out handler to be added
     * @return HandlerRegistration to enable the removal of the mouse out handler
     * from the widget
     */
    public HandlerRegistration addMouseOutHandler(MouseOutHandler<T> handler);
}
