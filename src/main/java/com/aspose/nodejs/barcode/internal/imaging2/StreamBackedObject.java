package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of the objects whose data comes from a stream container, which they own once it is handed
 * to them. An operation that needs the data to stay put runs between beginOperation and
 * endOperation.
 */
public abstract class StreamBackedObject extends AbstractOptions {
    /**
     * Serialises format detection and the operations that hand streams on.
     */
    protected static final Object syncRoot = new Object();

    /**
     * The time the data was loaded, as handed to the load handlers.
     */
    protected long timestamp;

    private StreamContainer dataStreamContainer;
    private final ReentrantLock operationLock = new ReentrantLock();

    public StreamContainer getDataStreamContainer() {
        return dataStreamContainer;
    }

    /**
     * Takes over the container; a container held before is disposed.
     */
    public void setDataStreamContainer(StreamContainer value) {
        if (dataStreamContainer != null && dataStreamContainer != value) {
            dataStreamContainer.dispose();
        }
        dataStreamContainer = value;
    }

    /**
     * The path of the file behind the data, or null when the data does not come from a file.
     */
    protected String getFilePath() {
        ColorProfile stream = dataStreamContainer == null ? null : dataStreamContainer.getInnerStream();
        return stream instanceof FileStream ? ((FileStream) stream).getPath() : null;
    }

    /**
     * Fails once disposed; the data itself is held in memory from the load on.
     */
    protected void ensureInitialized() {
        checkDisposed();
    }

    /**
     * Starts an operation, holding the object's lock when lockTaken is true.
     */
    protected void beginOperation(boolean lockTaken) {
        checkDisposed();
        if (lockTaken) {
            operationLock.lock();
        }
    }

    /**
     * Ends an operation started with the same flag.
     */
    protected void endOperation(boolean lockTaken) {
        if (lockTaken && operationLock.isHeldByCurrentThread()) {
            operationLock.unlock();
        }
    }

    @Override
    protected void releaseResources() {
        if (dataStreamContainer != null) {
            dataStreamContainer.dispose();
            dataStreamContainer = null;
        }
        super.releaseResources();
    }
}
