/*
 * Base for option groups with an enabled flag that is true by default. The copy constructor
 * carries the flag over.
 */
package com.aspose.barcode.barcoderecognition;

public abstract class ReaderOptionsBase {
    boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    ReaderOptionsBase() {}
    ReaderOptionsBase(ReaderOptionsBase readerOptionsBase) {
        this.enabled = readerOptionsBase.isEnabled();
    }
}
