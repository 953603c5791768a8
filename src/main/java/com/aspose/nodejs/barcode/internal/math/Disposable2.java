package com.aspose.nodejs.barcode.internal.math;

/**
 * An object that holds resources to release when it is no longer used. close() releases them
 * too, so try-with-resources works on it.
 */
public interface Disposable2 extends AutoCloseable {

    void dispose();

    @Override
    default void close() {
        dispose();
    }
}
