package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ValueChecksumInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Structure that contains checksum info of one-dimensional barcode
 */
public class MwOneDExtendedParameters extends MwJavaWrapper<ValueChecksumInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached.
     */
    public MwOneDExtendedParameters(ValueChecksumInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets value part
     * 
     * @return returns String
     */
    public String getValue() {
        return getNativeObject().getValue();
    }

    /**
     * Gets checksum part
     * 
     * @return returns String
     */
    public String getCheckSum() {
        return getNativeObject().getCheckSum();
    }

    /**
     * Indicates whether this is an empty structure
     * 
     * @return returns boolean
     */
    public boolean isEmpty() {
        return getNativeObject().isEnabled();
    }

    /**
     * @ignore
     */
    public boolean equals(MwOneDExtendedParameters obj) {
        // obj must be non-null. The wrapped native objects are compared.
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */
    public static boolean op_Equality(MwOneDExtendedParameters a, MwOneDExtendedParameters b) {
        // Static typing selects equals(MwOneDExtendedParameters), so the native objects are
        // compared. A null a throws NullPointerException.
        return a.equals(b);
    }

    /**
     * @ignore
     */
    public static boolean op_Inequality(MwOneDExtendedParameters a, MwOneDExtendedParameters b) {
        // Always the negation of op_Equality for the same arguments.
        return !a.equals(b);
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
