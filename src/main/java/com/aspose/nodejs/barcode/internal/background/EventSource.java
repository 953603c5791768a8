/*
 * Base for text event sources; building the handlers list also sets handler to a Broadcaster over
 * it.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

public abstract class EventSource {
    protected TextDispatcher handler;
    public final SyncItemList<TextDispatcher> handlers = new EventSourceList(this);
}
