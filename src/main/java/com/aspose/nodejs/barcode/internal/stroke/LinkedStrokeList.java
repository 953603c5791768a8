/*
 * StrokeList backed by a LinkedList, so adding at either end takes constant time. Both iterators
 * support remove, which the trimming and draining code relies on.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import java.util.Iterator;
import java.util.LinkedList;

public class LinkedStrokeList
        implements StrokeList {
    private LinkedList<StrokeItem> items = new LinkedList<>();

    @Override
    public void prepend(StrokeItem item) {
        this.items.addFirst(item);
    }

    @Override
    public void append(StrokeItem item) {
        this.items.addLast(item);
    }

    @Override
    public StrokeList copy() {
        LinkedStrokeList list = new LinkedStrokeList();
        // A deep copy: each item goes through StrokeItem's copy constructor, which duplicates its
        // coordinate array, so edits to the copy never reach this list.
        for (StrokeItem item : this.items) {
            list.items.add(new StrokeItem(item));
        }
        return list;
    }

    @Override
    public Iterator<StrokeItem> iterator() {
        return this.items.listIterator();
    }

    @Override
    public Iterator<StrokeItem> descendingIterator() {
        return this.items.descendingIterator();
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public void clear() {
        this.items.clear();
    }
}
