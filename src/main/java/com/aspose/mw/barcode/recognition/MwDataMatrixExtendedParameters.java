package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeProgrammingInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for managing extended datamatrix barcode parameters
 */
public class MwDataMatrixExtendedParameters extends MwJavaWrapper<BarcodeProgrammingInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached
     * here.
     */
    public MwDataMatrixExtendedParameters(BarcodeProgrammingInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets DataMatrix structure append barcodes count
     * 
     * @return returns int
     */
    public int getStructuredAppendBarcodesCount() {
        // The count, id and file id are returned as the native object reports them, with no range
        // check in this wrapper.
        return getNativeObject().getBarcodesCount();
    }

    /**
     * Gets DataMatrix barcode id
     * 
     * @return returns int
     */
    public int getStructuredAppendBarcodeId() {
        return getNativeObject().getBarcodeId();
    }

    /**
     * Gets DataMatrix structure append file id
     * 
     * @return returns int
     */
    public int getStructuredAppendFileId() {
        return getNativeObject().getFileId();
    }

    /**
     * Gets value if barcode is reader programming
     * 
     * @return returns boolean
     */
    public boolean isReaderProgramming() {
        return getNativeObject().isReaderProgramming();
    }

    /**
     * @ignore
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MwDataMatrixExtendedParameters))
            return false;
        return getNativeObject().equals(((MwDataMatrixExtendedParameters) obj).getNativeObject());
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
