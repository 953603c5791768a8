package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;

/**
 * Base of the objects that hold resources to release. dispose() runs releaseResources once; later
 * calls do nothing, and checkDisposed fails from then on.
 */
public abstract class AbstractOptions implements Disposable2 {
    private volatile boolean disposed;

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
        }
        releaseResources();
    }

    protected void releaseResources() {
    }

    protected void checkDisposed() {
        if (disposed) {
            throw new ObjectDisposedException(getClass().getName());
        }
    }
}
