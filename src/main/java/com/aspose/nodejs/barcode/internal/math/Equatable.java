package com.aspose.nodejs.barcode.internal.math;

/**
 * Marks a type whose instances compare by value with others of type T.
 */
public interface Equatable<T> {
}
