package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeTypePairResult;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Aggregates information for barcode that corresponds to GS1 composite
 * barcodes
 */

public class MwGS1CompositeBarExtendedParameters extends MwJavaWrapper<BarcodeTypePairResult> {
    public MwGS1CompositeBarExtendedParameters(BarcodeTypePairResult nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Get a DecodeType of first one - dimensional component.
     * 
     * @return return int of first one - dimensional component.
     */
    public int getOneDType() {
        // The native component type is reduced to its integer id, the same id
        // convertFromDecodeType yields for a single type.
        return getNativeObject().getType1D().getIndex();
    }

    /**
     * Gets the text of the first one - dimensional component.
     * 
     * @return returns String
     */
    public String getOneDCodeText() {
        return getNativeObject().getText1D();
    }

    /**
     * Gets a DecodeType of second two - dimensional component.
     * 
     * @return return int of second two - dimensional component.
     */
    public int getTwoDType() {
        // Works like getOneDType, but for the two-dimensional component.
        return getNativeObject().getType2D().getIndex();
    }

    /**
     * Gets the text of the second two - dimensional component.
     * 
     * @return return String
     */
    public String getTwoDCodeText() {
        return getNativeObject().getText2D();
    }

    /**
     * @ignore
     */

    public boolean equals(MwGS1CompositeBarExtendedParameters obj) {
        // Compares the wrapped native objects. obj must be non-null, or NullPointerException is
        // thrown.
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
