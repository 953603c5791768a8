/*
 * SystemException subclass for synchronization calls made outside a synchronized block. The
 * no-argument form uses a fixed message, and the others forward unchanged.
 */
package com.aspose.nodejs.barcode.internal.exception;

public class SynchronizationLockException extends SystemException {

    public SynchronizationLockException() {
        super("Object synchronization method was called from an unsynchronized block of code.");
    }

    public SynchronizationLockException(String message) {
        super(message);
    }

    public SynchronizationLockException(String message, Throwable cause) {
        super(message, cause);
    }
}
