/*
 * Forwards a text event to each TextDispatcher in the owning list, in list order.
 */
package com.aspose.nodejs.barcode.internal.background;

class Broadcaster extends TextDispatcher {
    final EventSourceList owner;

    Broadcaster(EventSourceList owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void raise(Object sender, TextArgs args) {
        // An exception from one handler stops the rest.
        for (TextDispatcher h : owner.items)
            h.raise(sender, args);
    }
}
