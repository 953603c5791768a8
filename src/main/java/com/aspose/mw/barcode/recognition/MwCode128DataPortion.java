/*
 * Wraps one native CodetextResult as a Code128 data portion, exposing its code text and subtype
 * through getters that turn any failure into MwBarcodeException. Equality is decided by the
 * wrapped native objects.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.CodetextResult;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Structure containing text and subtype for code128 barcode DataBlock
 */
public class MwCode128DataPortion extends MwJavaWrapper<CodetextResult> {
    public MwCode128DataPortion(CodetextResult nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Gets Data value
     * 
     * @return The Data
     */
    public final String getData() throws MwBarcodeException {
        // Any exception from the native getter is printed, then rethrown as MwBarcodeException
        // carrying only its message, so callers handle one checked type.
        try
        {
            return getNativeObject().getCodeText();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Gets Code128SubType value
     * 
     * @return Returns int
     */
    public final int getCode128SubType() throws MwBarcodeException {
        try
        {
            return getNativeObject().getSubType();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * @ignore
     */
    @Override
    protected void init() {

    }

    /**
     * @ignore
     */
    @Override
    public boolean equals(Object obj) {
        // Null and any object that is not an MwCode128DataPortion fail the instanceof test and
        // give false; other cases defer to the native objects' equals.
        if (!(obj instanceof MwCode128DataPortion)) {
            return false;
        }

        return getNativeObject().equals(((MwCode128DataPortion)obj).getNativeObject());
    }
}
