/*
 * TextDispatcher list for an EventSource; its constructor installs a Broadcaster over this list as
 * the source's handler.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.reflection.SyncItemList;

class EventSourceList extends SyncItemList<TextDispatcher> {
    final EventSource outer;

    EventSourceList(EventSource outer) {
        super();
        this.outer = outer;
        this.outer.handler = new Broadcaster(this);
    }
}
