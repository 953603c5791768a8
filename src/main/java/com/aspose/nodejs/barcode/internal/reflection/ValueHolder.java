/*
 * Mutable box for one public value; toString delegates to the value and returns null when it is
 * null.
 */
package com.aspose.nodejs.barcode.internal.reflection;

public class ValueHolder<E> {

    public E value;

    public ValueHolder(E e) {
        value = e;
    }

    @Override
    public String toString() {
        if (value != null) {
            return value.toString();
        }

        return null;
    }

}
