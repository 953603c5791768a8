package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcSecondaryData;
import com.aspose.barcode.complexbarcode.ExpirationDateFormat;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * This class represents Secondary Data
 */
public class MwSecondaryAndAdditionalData extends MwJavaWrapper<HibcSecondaryData> 
{

    public MwSecondaryAndAdditionalData() throws MwBarcodeException {
        this(new HibcSecondaryData());
    }

    public MwSecondaryAndAdditionalData(HibcSecondaryData secondaryAndAdditionalData) throws MwBarcodeException {
        super(secondaryAndAdditionalData);
    }

    /**
     * Gets Expiry Date Format
     */
    public int getExpiryDateFormat() {
        // Returns getCode() of the native format. The setter instead uses the integer as a
        // position in ExpirationDateFormat.getValues().
        return getNativeObject().getExpiryDateFormat().getCode();
    }

    /**
     * Sets Expiry Date Format
     */
    public void setExpiryDateFormat(int value) {
        // A value outside the bounds of ExpirationDateFormat.getValues() throws
        // ArrayIndexOutOfBoundsException.
        getNativeObject().setExpiryDateFormat(ExpirationDateFormat.getValues()[value]);
    }

    /**
     * Gets Expiry Date in UNIX time
     */
    public String getExpiryDate() {
        // Reads the native LocalDateTime as UTC and converts it to whole seconds. For example,
        // 1970-01-02T00:00 gives 86400000 ms, which is 86400. Integer division truncates toward
        // zero.
        long timestamp = getNativeObject().getExpiryDate().atZone(ZoneId.of("UTC")).toInstant().toEpochMilli() / 1000;
        // the minimal date value is reported as zero
        if (timestamp == -62135776799L)
        {
            timestamp = 0;
        }
        return String.valueOf(timestamp);
    }

    /**
     * Sets Expiry Date in UNIX time
     */
    public void setExpiryDate(String value) {
        // Accepts decimal text; the cast drops the fraction, so "86400.9" becomes 86400 seconds,
        // stored as UTC. Non-numeric text throws NumberFormatException and null throws
        // NullPointerException.
        long timestamp = (long) Double.parseDouble(value);
        getNativeObject().setExpiryDate(LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp * 1000), ZoneId.of("UTC")));
    }

    /**
     * Gets Lot number of the product
     */
    public String getLotNumber() {
        return getNativeObject().getLotNumber();
    }

    /**
     * Sets Lot number of the product
     */
    public void setLotNumber(String value) {
        String result;
        // Both null and the text "null" in any letter case clear the field, so a lot number
        // spelled "null" cannot be stored.
        if (value == null || value.equalsIgnoreCase("null")) result = null;
        else result = value;
        getNativeObject().setLotNumber(result);
    }

    /**
     * Gets Serial number of the product
     */
    public String getSerialNumber() {
        return getNativeObject().getSerialNumber();
    }

    /**
     * Sets Serial number of the product
     */
    public void setSerialNumber(String value) {
        String result;
        // Same rule as the lot number: null and "null" in any case clear the field.
        if (value == null || value.equalsIgnoreCase("null")) result = null;
        else result = value;
        getNativeObject().setSerialNumber(result);
    }

    /**
     * Gets Date of Manufacture in UNIX time format.
     */
    public String getDateOfManufacture() {
        // Same UTC-to-seconds conversion as getExpiryDate.
        long timestamp = getNativeObject().getDateOfManufacture().atZone(ZoneId.of("UTC")).toInstant().toEpochMilli() / 1000;
        // the minimal date value is reported as zero
        if (timestamp == -62135776799L)
        {
            timestamp = 0;
        }
        return String.valueOf(timestamp);
    }

    /**
     * Sets Date of Manufacture in UNIX time format.
     */
    public void setDateOfManufacture(String value) {
        // Same parsing as setExpiryDate; any fraction is dropped and the value is read as seconds
        // in UTC.
        long timestamp = (long) Double.parseDouble(value);
        getNativeObject().setDateOfManufacture(LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp * 1000), ZoneId.of("UTC")));
    }

    /**
     * Gets Quantity of product contained in package
     */
    public int getQuantity() {
        return getNativeObject().getQuantity();
    }

    /**
     * Sets Quantity of product contained in package
     */
    public void setQuantity(int value) {
        getNativeObject().setQuantity(value);
    }

    /**
     * Gets string representation of Secondary Data
     */
    public String toString() { 
        return getNativeObject().toString();
    }

    /**
     * Sets Secondary Data from string representation of secondary data
     * @param secondaryDataCodetext
     * @throws MwBarcodeException
     */
    public void parseFromString(String secondaryDataCodetext) throws MwBarcodeException {
        try {
            // Any native failure becomes MwBarcodeException that carries only the message; the
            // cause is not chained.
            getNativeObject().parseCodetext(secondaryDataCodetext);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Determines whether an object is equal to the secondary data in the parameter
     * @param obj
     */
    public boolean equals(MwSecondaryAndAdditionalData obj) 
    {
        // This overload does not override Object.equals. A null argument throws
        // NullPointerException.
        return this.getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Gets current secondary data hash code
     */
    @Override
    public int hashCode() 
    {
        return this.getNativeObject().hashCode();
    }

    @Override
    protected void init() throws MwBarcodeException {
    }
}
