package com.aspose.nodejs.barcode.internal.math;

/**
 * A type whose instances compare by value with others of type T; isEqualTo defaults to equals.
 */
public interface Equatable<T> {

    default boolean isEqualTo(T other) {
        return equals(other);
    }
}
