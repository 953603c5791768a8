package com.aspose.nodejs.barcode.internal.collections2;

import java.util.ArrayDeque;

/**
 * Pending items of a flood fill or search: enqueue/dequeue take them first in, first out;
 * push/pop last in, first out. A user keeps to one of the two pairs.
 */
public class WorkQueue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<T>();

    public void enqueue(T item) {
        items.addLast(item);
    }

    public T dequeue() {
        return items.removeFirst();
    }

    public void push(T item) {
        items.addFirst(item);
    }

    public T pop() {
        return items.removeFirst();
    }

    public int size() {
        return items.size();
    }
}
