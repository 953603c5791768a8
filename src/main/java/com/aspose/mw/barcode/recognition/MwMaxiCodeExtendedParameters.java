package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.MaxiCodeInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Provides extended parameter to MaxiCode barcode
 */
public class MwMaxiCodeExtendedParameters extends MwJavaWrapper<MaxiCodeInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached.
     */
    public MwMaxiCodeExtendedParameters(MaxiCodeInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets mode that was applied to encode MaxiCode
     * 
     * @return returns int
     */
    public int getMaxiCodeMode() {
        // The mode, id and count are returned as stored natively, with no validation here.
        return getNativeObject().getMaxiCodeMode();
    }

    /**
     * Barcode Id
     * 
     * @return returns int
     */
    public int getMaxiCodeStructuredAppendModeBarcodeId() {
        return getNativeObject().getBarcodeId();
    }

    /**
     * Quantity of barcodes in structuted append mode
     * 
     * @return returns int
     */
    public int getMaxiCodeStructuredAppendModeBarcodesCount() {
        return getNativeObject().getBarcodesCount();
    }

    /**
     * @ignore
     */
    @Override
    public boolean equals(Object obj) {
        // Null and other types fail the instanceof test and give false instead of throwing.
        if (!(obj instanceof MwMaxiCodeExtendedParameters)) {
            return false;
        }
        return getNativeObject().equals(((MwMaxiCodeExtendedParameters)obj).getNativeObject());
    }

    /**
     * @ignore
     */
    public int getHashCode() {
        return getNativeObject().computeHash();
    }

    /**
     * @ignore
     */
    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
