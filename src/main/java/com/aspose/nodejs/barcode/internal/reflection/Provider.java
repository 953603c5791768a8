/*
 * Supplies a value of type T on demand through its single get method.
 */
package com.aspose.nodejs.barcode.internal.reflection;

public interface Provider<T> {
    T get();
}
