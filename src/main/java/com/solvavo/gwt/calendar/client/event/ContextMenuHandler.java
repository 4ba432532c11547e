package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * A handler event specifically for viewing any context menu that appear
 * on the Calendar
 *
 */
public interface ContextMenuHandler<T> extends EventHandler {
   	
     /**          
     * Fired when a context menu event is triggered          
     * @param event the context menu event.           
     */          
    public void onContextMenu( ContextMenuEvent<T> event );        
}
