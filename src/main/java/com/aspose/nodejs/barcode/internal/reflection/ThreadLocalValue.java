package com.aspose.nodejs.barcode.internal.reflection;

/**
 * Thread local container whose initial value is the given one.
 *
 * @param <T> type of value.
 */
public class ThreadLocalValue<T> extends ThreadLocal<T> {
    /**
     * Every thread starts with this same reference, so a mutable initial object is shared across
     * threads.
     */
    T initial;

    public ThreadLocalValue(T initial) {
        this.initial = initial;
    }

    @Override
    protected T initialValue() {
        return initial;
    }
}
