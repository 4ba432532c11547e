package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a update event.
 *
 */
public class UpdateEvent<T> extends GwtEvent<UpdateHandler<T>> {

    /**
     * Event type.
     */
    private static Type<UpdateHandler<?>> TYPE;

    /**
     * Fires a update event on all registered handlers in the handler
     * source.
     *
     * @param source the source of the handlers
     */
    public static <T> void fire(HasUpdateHandlers<T> source, T target) {
        // Nothing can listen before getType() has created TYPE.
        if ( TYPE != null ) {
            source.fireEvent( new UpdateEvent<T>( target ) );
        }
    }

    private final T target;

    /**
     * Creates a new instance of the event.
     */
    protected UpdateEvent( T target ) {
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
    public static Type<UpdateHandler<?>> getType() {
        if ( TYPE == null ) {
            TYPE = new Type<UpdateHandler<?>>();
        }
        return TYPE;
    }

    @Override
    public final Type<UpdateHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch( UpdateHandler<T> handler ) {
        handler.onUpdate( this );
    }
}
