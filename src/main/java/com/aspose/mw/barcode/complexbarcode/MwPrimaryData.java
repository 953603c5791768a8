package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.LabelerProductCode;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * This class represents Primary Data
 */
public class MwPrimaryData extends MwJavaWrapper<LabelerProductCode> {

    /**
     * Wraps a new native primary data object.
     */
    public MwPrimaryData()
            throws MwBarcodeException {
        this(new LabelerProductCode());
    }

    public MwPrimaryData(LabelerProductCode primaryData)
            throws MwBarcodeException {
        super(primaryData);
    }

    /**
     * Gets Labeler Identification Code part of Primary Data
     */
    public String getLabelerIdentificationCode() {
        return getNativeObject().getLabelerCode();
    }

    /**
     * Sets Labeler Identification Code part of Primary Data
     */
    public void setLabelerIdentificationCode(String value) {
        getNativeObject().setLabelerCode(value);
    }

    /**
     * Gets Product or Catalog Number part of Primary Data
     */
    public String getProductOrCatalogNumber() {
        return getNativeObject().getProductCode();
    }

    /**
     * Sets Product or Catalog Number part of Primary Data
     */
    public void setProductOrCatalogNumber(String value) {
        getNativeObject().setProductCode(value);
    }

    /**
     * Gets ID of the Unit of Measure part of Primary Data
     */
    public int getUnitOfMeasureID() {
        return getNativeObject().getUnitOfMeasure();
    }

    /**
     * Sets ID of the Unit of Measure part of Primary Data
     */
    public void setUnitOfMeasureID(int value) {
        getNativeObject().setUnitOfMeasure(value);
    }

    /**
     * Gets string representation of Primary Data
     */
    public String toString() {
        return getNativeObject().toString();
    }

    /**
     * Sets Primary Data from string representation of Primary Data
     *
     * @param primaryDataCodetext
     */
    public void parseFromString(String primaryDataCodetext) 
    {
        // Parses into the existing native object. Exceptions from parsing propagate unwrapped,
        // unlike parseFromString in MwSecondaryAndAdditionalData.
        getNativeObject().parseCodetext(primaryDataCodetext);
    }

    /**
     * Determines whether an object is equal to the primary data in the parameter
     * @param obj
     */
    public boolean equals(MwPrimaryData obj)
    {
        // This overload takes MwPrimaryData and does not override Object.equals. A null argument
        // throws NullPointerException.
        return this.getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Gets current primary data hash code 
     */
    @Override
    public int hashCode()
    {
        // Uses the native hash, matching equals, which compares the native objects.
        return this.getNativeObject().hashCode();
    }

    @Override
    protected void init() throws MwBarcodeException {
    }
}
