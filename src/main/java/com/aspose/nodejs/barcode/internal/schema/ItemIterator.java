/*
 * Wraps a component enumerator so callers get SchemaComponent items through nextItem, while reset
 * and hasNext simply delegate. Removal is not supported.
 */
package com.aspose.nodejs.barcode.internal.schema;

public class ItemIterator implements com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator {

    private com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator<SchemaComponent> source;

    public ItemIterator(com.aspose.nodejs.barcode.internal.collections.ObjectEnumerator<SchemaComponent> source) {
        this.source = source;
    }

    public final void reset() {
        source.reset();
    }

    public final boolean hasNext() {
        return source.hasNext();
    }

    public final SchemaComponent nextItem() {
        return source.next();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Untyped form of nextItem for the raw interface.
     */
    public Object next() {
        return nextItem();
    }
}
