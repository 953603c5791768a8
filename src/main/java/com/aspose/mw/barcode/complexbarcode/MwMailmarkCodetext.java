/*
 * Adapts a Mailmark4StateCodetext to IMwComplexCodetext by forwarding each property to a native
 * property, frequently under another name; for example getFormat reads the mail class and
 * getItemID reads the sequence number. No state lives in the wrapper and init() is empty. Codetext
 * construction, parsing and the barcode type all come from the native object.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Mailmark4StateCodetext;
import com.aspose.mw.barcode.MwBarcodeException;

public final class MwMailmarkCodetext extends IMwComplexCodetext<Mailmark4StateCodetext> {

    /**
     * Passes the native mail class straight through; no range check is made here.
     */
    public int getFormat() {
        return getNativeObject().getMailClass();
    }

    public void setFormat(int value) {
        getNativeObject().setMailClass(value);
    }

    /**
     * @return the versionID
     */
    public int getVersionID() {
        return getNativeObject().getProductType();
    }

    /**
     * @param value the versionID to set
     */
    public void setVersionID(int value) {
        getNativeObject().setProductType(value);
    }

    /**
     * @return the class
     */
    public String getClass_() {
        return getNativeObject().getSortingCode();
    }

    /**
     * @param value the class to set
     */
    public void setClass(String value) {
        getNativeObject().setSortingCode(value);
    }

    /**
     * @return the supplychainID
     */
    public int getSupplychainID() {
        return getNativeObject().getDestinationCode();
    }

    /**
     * @param value the supplychainID to set
     */
    public void setSupplychainID(int value) {
        getNativeObject().setDestinationCode(value);
    }

    /**
     * @return the itemID
     */
    public int getItemID() {
        return getNativeObject().getSequenceNumber();
    }

    /**
     * @param value the itemID to set
     */
    public void setItemID(int value) {
        getNativeObject().setSequenceNumber(value);
    }

    /**
     * @return the destinationPostCodePlusDPS
     */
    public String getDestinationPostCodePlusDPS() {
        return getNativeObject().getCustomerId();
    }
    
    /**
     * @param value the destinationPostCodePlusDPS to set
     */
    public void setDestinationPostCodePlusDPS(String value){
        getNativeObject().setCustomerId(value);
    }

    public MwMailmarkCodetext(Mailmark4StateCodetext mailmark4StateCodetext)
            throws MwBarcodeException {
        super(mailmark4StateCodetext);
    }

    /**
     * Creates a new native Mailmark4StateCodetext and wraps it.
     */
    public MwMailmarkCodetext()
            throws MwBarcodeException {
        this(new Mailmark4StateCodetext());
    }

    protected void init() {}

    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    /**
     * Parsing updates only the native object. This wrapper caches nothing, so no init() call is
     * needed afterwards.
     */
    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    /**
     * Unlike the 2D Mailmark wrapper, which hard-codes DATA_MATRIX, the type index comes from the
     * native object's own getBarcodeType().
     */
    @Override
    public short getBarcodeType() {
        return getNativeObject().getBarcodeType().getIndex();
    }
}
