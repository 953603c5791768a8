package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.t;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Wrapper for a native Mailmark codetext. All properties pass straight through, so init() has
 * nothing to set up.
 */
public final class MwMailmarkCodetext extends IMwComplexCodetext<t> {

    public int getFormat() {
        return getNativeObject().b();
    }

    /**
     * The integer is passed on unchanged; this wrapper does no range check.
     */
    public void setFormat(int value) {
        getNativeObject().b(value);
    }

    /**
     * @return the versionID
     */
    public int getVersionID() {
        return getNativeObject().c();
    }

    /**
     * @param providerSupplied the versionID to set
     */
    public void setVersionID(int providerSupplied) {
        getNativeObject().c(providerSupplied);
    }

    /**
     * @return the class
     */
    public String getClass_() {
        return getNativeObject().d();
    }

    /**
     * @param value the class to set
     */
    public void setClass(String value) {
        getNativeObject().a(value);
    }

    /**
     * @return the supplychainID
     */
    public int getSupplychainID() {
        return getNativeObject().e();
    }

    /**
     * @param value the supplychainID to set
     */
    public void setSupplychainID(int value) {
        getNativeObject().d(value);
    }

    /**
     * @return the itemID
     */
    public int getItemID() {
        return getNativeObject().f();
    }

    /**
     * @param value the itemID to set
     */
    public void setItemID(int value) {
        getNativeObject().e(value);
    }

    /**
     * @return the destinationPostCodePlusDPS
     */
    public String getDestinationPostCodePlusDPS() {
        return getNativeObject().g();
    }
    
    /**
     * @param value the destinationPostCodePlusDPS to set
     */
    public void setDestinationPostCodePlusDPS(String value){
        getNativeObject().b(value);
    }

    public MwMailmarkCodetext(t mailmark4StateCodetext)
            throws MwBarcodeException {
        super(mailmark4StateCodetext);
    }

    public MwMailmarkCodetext()
            throws MwBarcodeException {
        this(new t());
    }

    protected void init() {}

    /**
     * Unlike the 2D variant, this declares no checked exception.
     */
    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    /**
     * The barcode type is read from the wrapped object rather than fixed here.
     */
    @Override
    public short getBarcodeType() {
        return getNativeObject().getBarcodeType().a();
    }
}
