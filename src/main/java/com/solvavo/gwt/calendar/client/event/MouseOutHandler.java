package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler event specifically for mouse out events
 * on the Calendar
 *
 */                    
public interface MouseOutHandler<T> extends EventHandler {
    
     /**         
     * Fired when a mouse out event is triggered.          
     * @param event the mouse out event.           
     */
    public void onMouseOut( MouseOutEvent<T> event );

}
