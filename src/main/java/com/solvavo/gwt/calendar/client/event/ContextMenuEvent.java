package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a context menu event.
 *
 */
public class ContextMenuEvent<T> extends GwtEvent<ContextMenuHandler<T>> {
	       
	/**
	 * Event type. 
	 */
	private static Type<ContextMenuHandler<?>> TYPE;
	
	/**
	 * Fires a context menu event on all registered handlers in the handler 
	 * source. 
	 * 
	 * @param source		the source of the handlers
	 * @param target		the target object
         * @param clickElement	element which was clicked
	 */          
    public static <T> void fire( HasContextMenuHandlers<T> source , T target , Object clickElement) {          
        // TYPE exists only after getType() has run, and handlers register through that type. Until
        // then no handler can listen, so nothing is fired.
        if ( TYPE != null ) {          
            ContextMenuEvent<T> event = new ContextMenuEvent<T>( target , clickElement );  
            source.fireEvent( event );          
        }          
    }          

    private final T target;    
    private final Object element;	      

    /**          
     * Creates a new instance of the event.         
     *          
     * @param target        the target object     
     * @param clickElement	element which was clicked
     */          
    protected ContextMenuEvent( T target , Object clickElement) {   
        this.target = target;
        this.element = clickElement;
    } 
    
     /**
     * Gets the event target, or null if none can be found.          
     * @return the target of the event          
     */          
    public T getTarget() {           
        return target;    
    }
    
    /**
     * gets the element which was clicked
     *
     * @return the DOM element which was clicked
     */
    public Object  getElement() {
        return element;
    }

    /**          
     * This is necessary so that we can create an association between Type           
     * and the dispatching method which will be called by the handlers.          
     * @return the global handler TYPE.           
     */          
    public static Type<ContextMenuHandler<?>> getType() {          

        // Created lazily, and one instance serves every T.
        if ( TYPE == null ) {        
            TYPE = new Type<ContextMenuHandler<?>>();        
        }          
        return TYPE;          
    }          

     /**
     * This is an odd case in Java and we have to do it this way in order to       
     * create an association between the Type and the dispatching method.        
     * @return the handler TYPE for this specific event.           
     */         
    @Override          
    public final Type<ContextMenuHandler<T>> getAssociatedType() {  
        // The raw cast is needed because the single static TYPE stands for every T. It is non-null
        // for events built by fire(). An instance built directly before getType() runs returns
        // null here.
        return  (Type) TYPE;  
    }          

     /**
     * Dispatches the event to appropriate handler.      
     * @param   handler the handler for the event.       
     */          
    @Override          
    protected void dispatch( ContextMenuHandler<T> handler ) {         
        // Each registered handler receives this same event object.
        handler.onContextMenu( this );          
    }        
}
