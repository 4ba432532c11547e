package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a mouse over event.
 *
 */
public class MouseOverEvent<T> extends GwtEvent<MouseOverHandler<T>> {

    /**
     * Event type.
     */
    private static Type<MouseOverHandler<?>> TYPE;

    /**
     * Fires a mouse over event on all registered handlers in the handler
     * source.
     *
     * @param source the source of the handlers
     */
    public static <T> void fire(HasMouseOverHandlers<T> source, T target, Object element) {
        // Nothing can listen before getType() has created TYPE.
        if ( TYPE != null ) {
            source.fireEvent( new MouseOverEvent<T>( target, element ) );
        }
    }

    private final T target;
    private final Object element;

    /**
     * Creates a new instance of the event.
     */
    protected MouseOverEvent( T target, Object element ) {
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
     * gets the element the mouse moved over
     *
     * @return the element associated with the event
     */
    public Object getElement() {
        return element;
    }

    /**
     * Creates TYPE lazily; one instance serves every T.
     * @return the global handler TYPE.
     */
    public static Type<MouseOverHandler<?>> getType() {
        if ( TYPE == null ) {
            TYPE = new Type<MouseOverHandler<?>>();
        }
        return TYPE;
    }

    @Override
    public final Type<MouseOverHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch( MouseOverHandler<T> handler ) {
        handler.onMouseOver( this );
    }
}
