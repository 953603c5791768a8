package com.aspose.nodejs.barcode.internal.math;

/**
 * Marks a type whose instances may be released; a type that holds nothing to release keeps the
 * empty dispose().
 */
public interface Disposable {

    default void dispose() {
    }
}
