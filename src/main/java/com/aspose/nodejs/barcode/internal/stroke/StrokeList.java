/*
 * Ordered stroke-item list that grows at either end, deep-copies itself, and can be walked from
 * head or tail.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import java.util.Iterator;

public interface StrokeList {
    void prepend(StrokeItem item);

    void append(StrokeItem item);

    StrokeList copy();

    Iterator<StrokeItem> iterator();

    Iterator<StrokeItem> descendingIterator();

    int size();

    void clear();
}
