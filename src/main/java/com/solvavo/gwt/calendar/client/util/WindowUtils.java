package com.solvavo.gwt.calendar.client.util;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.Position;
import com.google.gwt.dom.client.Style.Unit;

public class WindowUtils {

	private static int scrollBarWidth = -1;

	/**
	 * Returns the width in px of a vertical scroll bar, measured on an off-screen element. With
	 * useCachedValue the first measurement is reused.
	 */
	public static int getScrollBarWidth(boolean useCachedValue) {
		if (useCachedValue && scrollBarWidth >= 0) {
			return scrollBarWidth;
		}
		Element div = Document.get().createDivElement();
		div.getStyle().setPosition(Position.ABSOLUTE);
		div.getStyle().setTop(-1000, Unit.PX);
		div.getStyle().setWidth(100, Unit.PX);
		div.getStyle().setHeight(100, Unit.PX);
		div.getStyle().setOverflow(Overflow.SCROLL);
		Document.get().getBody().appendChild(div);
		scrollBarWidth = div.getOffsetWidth() - div.getClientWidth();
		div.removeFromParent();
		return scrollBarWidth;
	}
}
