package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.w;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for managing extended datamatrix barcode parameters
 */
public class MwDataMatrixExtendedParameters extends MwJavaWrapper<w> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached
     * here.
     */
    public MwDataMatrixExtendedParameters(w nativeObject) throws MwBarcodeException {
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
        return getNativeObject().a();
    }

    /**
     * Gets DataMatrix barcode id
     * 
     * @return returns int
     */
    public int getStructuredAppendBarcodeId() {
        return getNativeObject().b();
    }

    /**
     * Gets DataMatrix structure append file id
     * 
     * @return returns int
     */
    public int getStructuredAppendFileId() {
        return getNativeObject().c();
    }

    /**
     * Gets value if barcode is reader programming
     * 
     * @return returns boolean
     */
    public boolean isReaderProgramming() {
        return getNativeObject().d();
    }

    /**
     * @ignore
     */
    @Override
    public boolean equals(Object obj) {
        return getNativeObject().equals(obj);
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
