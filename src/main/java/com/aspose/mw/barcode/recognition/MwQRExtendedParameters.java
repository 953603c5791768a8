package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.QrStructuredAppendInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Provides extended parameter to QR code barcode
 */
public class MwQRExtendedParameters extends MwJavaWrapper<QrStructuredAppendInfo> {
    /**
     * Every getter reads through to the wrapped native object on each call. Nothing is cached in
     * this wrapper.
     */
    public MwQRExtendedParameters(QrStructuredAppendInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets quantity of QR - structured append barcodes from the total barcodes
     * sequence
     * 
     * @return returns int
     */

    public int getQRStructuredAppendModeBarCodesQuantity() {
        return getNativeObject().getSegmentCount();
    }

    /**
     * Gets barcode position in the total barcodes sequence
     * 
     * @return returns int
     */

    public int getQRStructuredAppendModeBarCodeIndex() {
        return getNativeObject().getSegmentId();
    }

    /**
     * Gets parity data of entire sequence.
     * 
     * @return returns int
     */

    public int getQRStructuredAppendModeParityData() {
        return getNativeObject().getParityId();
    }

    /**
     * Gets QR - version
     * 
     * @return returns int
     */

    public int getQRVersion() {
        // The version and error-level getters return getValue() of the native value as it is, with
        // no conversion or range check here.
        return getNativeObject().getQrVersion().getValue();
    }

    /**
     * Gets Micro QR - version
     * 
     * @return returns int
     */

    public int getMicroQRVersion() {
        return getNativeObject().getMicroQrVersion().getValue();
    }

    /**
     * Gets rectangle Micro QR - version
     * 
     * @return returns int
     */

    public int getRectMicroQRVersion() {
        return getNativeObject().getRectMicroQrVersion().getValue();
    }

    /**
     * Gets QR - barcode error correction level
     * 
     * @return returns int
     */

    public int getQRErrorLevel() {
        return getNativeObject().getErrorLevel().getValue();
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

    public boolean equals(MwQRExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */

    public static boolean op_Equality(MwQRExtendedParameters a, MwQRExtendedParameters b) {
        // Static typing selects equals(MwQRExtendedParameters), so the native objects are
        // compared. A null a throws NullPointerException.
        return a.equals(b);
    }

    /**
     * @ignore
     */

    public static boolean op_Inequality(MwQRExtendedParameters a, MwQRExtendedParameters b) {
        // Comparing the native objects directly gives the same result as !op_Equality(a, b). A
        // null a or b throws NullPointerException.
        return !a.getNativeObject().equals(b.getNativeObject());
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
