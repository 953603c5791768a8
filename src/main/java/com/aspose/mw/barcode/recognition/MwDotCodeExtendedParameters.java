package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ReaderInitializationInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Provides extended parameter to DotCode barcode
 */
public class MwDotCodeExtendedParameters extends MwJavaWrapper<ReaderInitializationInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached in
     * this wrapper.
     */
    public MwDotCodeExtendedParameters(ReaderInitializationInfo dotCodeExtendedParameters)
            throws MwBarcodeException {
        super(dotCodeExtendedParameters);
    }

    /**
     * @ignore
     */

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets quantity of dotcode structured append barcodes from the total barcodes
     * sequence
     * 
     * @return returns int
     */
    public int getDotCodeStructuredAppendModeBarcodesCount() {
        // The count and id are returned as stored natively, with no range check.
        return getNativeObject().getBarcodesCount();
    }

    /**
     * Gets barcode order in the total barcodes sequence
     * 
     * @return returns int
     */
    public int getDotCodeStructuredAppendModeBarcodeId() {
        return getNativeObject().getBarcodeId();
    }

    /**
     * Gets whether the barcode is a special reader and recognizer settings
     * initialization barcode
     * 
     * @return returns boolean
     */
    public boolean getDotCodeIsReaderInitialization() {
        return getNativeObject().isReaderInitialization();
    }

    /**
     * @ignore
     */

    public boolean equals(MwDotCodeExtendedParameters obj) {
        // Compares the wrapped native objects. obj must be non-null.
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */

    @Override
    public int hashCode() {
        return getNativeObject().hashCode();
    }

    /**
     * @ignore
     */

    @Override
    public String toString() {
        return getNativeObject().toString();
    }

}
