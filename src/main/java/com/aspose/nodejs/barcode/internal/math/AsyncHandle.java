package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.WaitHandle;

/**
 * The state of an asynchronous operation, as begin methods return it and end methods take it.
 */
public interface AsyncHandle {

    Object getState();

    WaitHandle getCompletion();

    boolean isCompletedSynchronously();

    boolean isCompleted();
}
