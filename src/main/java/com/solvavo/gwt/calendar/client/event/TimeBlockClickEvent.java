package com.solvavo.gwt.calendar.client.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Represents a time block click event.
 *
 */
public class TimeBlockClickEvent<T> extends GwtEvent<TimeBlockClickHandler<T>> {

    /**
     * Event type.
     */
    private static Type<TimeBlockClickHandler<?>> TYPE;

    /**
     * Fires a time block click event on all registered handlers in the handler
     * source.
     *
     * @param source the source of the handlers
     */
    public static <T> void fire(HasTimeBlockClickHandlers<T> source, T target) {
        // Nothing can listen before getType() has created TYPE.
        if ( TYPE != null ) {
            source.fireEvent( new TimeBlockClickEvent<T>( target ) );
        }
    }

    private final T target;

    /**
     * Creates a new instance of the event.
     */
    protected TimeBlockClickEvent( T target ) {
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
    public static Type<TimeBlockClickHandler<?>> getType() {
        if ( TYPE == null ) {
            TYPE = new Type<TimeBlockClickHandler<?>>();
        }
        return TYPE;
    }

    @Override
    public final Type<TimeBlockClickHandler<T>> getAssociatedType() {
        return (Type) TYPE;
    }

    @Override
    protected void dispatch( TimeBlockClickHandler<T> handler ) {
        handler.onTimeBlockClick( this );
    }
}
