package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a mouse out event.
 *
 */
                                               
public class MouseOutEvent<T> extends GwtEvent<MouseOutHandler<T>> { 
    
    /**
     * Event type.
     */
    private static Type<MouseOutHandler<?>> TYPE;  
    
    /**         
     * Fires a mouse out event on all registred handlers in the handler 
     * source.
     * 
     * @param source the source of the handlers         
     */          
    public static <T> void fire(HasMouseOutHandlers<T> source, T target,
            Object element ) {
        // Firing is skipped until getType() has created TYPE, because handlers cannot register
        // before then.
        if ( TYPE != null ) {          
            MouseOutEvent<T> event = new MouseOutEvent<T>( target, element );  
            source.fireEvent( event );          
        }          
    }   
    
    private final T target;    
    private final Object element;
        
    /**          
     * Creates a new instance of the event.          
     */          
    protected MouseOutEvent( T target, Object element ) {   
        this.target = target;
        this.element = element;
    }   
    
     /**
     * Gets the event target, or null if none can be found.          
     * @return the target of the event          
     */          
    public T getTarget() {           
        return target;    
    }
    
    /**
     * gets the element the mouse moved out of
     *
     * @return the element associated with the event
     */
    public Object  getElement() {
        return element;
    }        
  
     /**
     * This is necessary so that we can create an association between Type           
     * and the dispatching method which will be called by the handlers.          
     * @return the global handler TYPE.           
     */          
    public static Type<MouseOutHandler<?>> getType() {          
        // Created lazily on first use, and the same instance is shared by every T.
        if ( TYPE == null ) {        
            TYPE = new Type<MouseOutHandler<?>>();        
        }          
        return TYPE;          
    }          

     /**         
     * This is an odd case in Java and we have to do it this way in order to       
     * create an association between the Type and the dispatching method.        
     * @return the handler TYPE for this specific event.           
     */          
    @Override          
    public final Type<MouseOutHandler<T>> getAssociatedType() {  
        // The raw cast works because one static TYPE covers all T. It is null if the event is
        // built before getType() has run.
        return  (Type) TYPE;  
    }          

     /**
     * Dispatches the event to appropriate handler.      
     * @param   handler the handler for the event.       
     */          
    @Override          
    protected void dispatch( MouseOutHandler<T> handler ) {         
        // Every handler registered for TYPE gets this same event instance.
        handler.onMouseOut( this );          
    }
}
