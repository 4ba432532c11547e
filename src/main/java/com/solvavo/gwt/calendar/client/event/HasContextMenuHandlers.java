package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.event.shared.HasHandlers;

/**
 * Implemented by classes that wish to expose context menu handlers.
 *
 */
public interface HasContextMenuHandlers<T> extends HasHandlers {
    
    /**          
     * Registers a handler for context menu events.          
     * @param handler the handler for a context menu event.           
     */          
    public HandlerRegistration addContextMenuHandler( ContextMenuHandler<T> handler);        

}
