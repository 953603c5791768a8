package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.Sentinel2;

/**
 * Base class for cancelable async event arguments.
 */
public class CancelArgs extends Sentinel2 {
    private boolean cancel;

    /**
     * Initializes a new instance of the CancelArgs class.
     */
    public CancelArgs() {
        // Starts uncancelled.
        this(false);
    }

    /**
     * Initializes a new instance of the CancelArgs class given a value indicating whether the event should be canceled.
     *
     * @param cancel true to cancel the event; otherwise, false.
     */
    public CancelArgs(boolean cancel) {
        this.cancel = cancel;
    }

    /**
     * Gets or sets a value indicating whether the event should be canceled.
     */
    public boolean isCancel() {
        return this.cancel;
    }

    /**
     * @see CancelArgs#isCancel()
     */
    public void setCancel(boolean value) {
        // Set on DoWorkArgs, this makes BackgroundWorker report the run as cancelled unless the
        // handler throws.
        this.cancel = value;
    }
}
