package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a delete event.
 *
 */
public class DeleteEvent<T> extends GwtEvent<DeleteHandler<T>> {

    /**
     * Event type.
     */
    private static Type<DeleteHandler<?>> TYPE;

    /**
     * Fires a delete event on all registered handlers in the handler
     * source.
     *
     * @param source the source of the handlers
     */
    public static <T> void fire(HasDeleteHandlers<T> source, T target) {
        // Nothing can listen before getType() has created TYPE.
        if ( TYPE != null ) {
            source.fireEvent( new DeleteEvent<T>( target ) );
        }
    }

    private final T target;

    /**
     * Creates a new instance of the event.
     */
    protected DeleteEvent( T target ) {
        this.target = target;
    }

    /**
     * Gets the event target, or null if none can be found.
     * @return the target of the event
     */
    public T getTarget() {
        return target;
    }

    /**
     * Creates TYPE lazily; one instance serves every T.
     * @return the global handler TYPE.
     */
    public static Type<DeleteHandler<?>> getType() {
        if ( TYPE == null ) {
            TYPE = new Type<DeleteHandler<?>>();
        }
        return TYPE;
    }

    @Override
    public final Type<DeleteHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch( DeleteHandler<T> handler ) {
        handler.onDelete( this );
    }
}
