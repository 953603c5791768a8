/*
 * Exposes one alternative payment scheme line of a Swiss QR bill, its instruction text, by
 * delegating to the wrapped AlternativeScheme.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.AlternativeScheme;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps an alternative payment scheme line of a Swiss QR bill.
 */
public class MwAlternativeScheme extends MwJavaWrapper<AlternativeScheme>
{
    /**
     * Uses the given native object itself, so edits made through the wrapper reach it directly.
     */
    public MwAlternativeScheme(AlternativeScheme scheme) throws MwBarcodeException
    {
        super(scheme);
    }

    /**
     * Creates the native scheme from the instruction text and wraps it.
     */
    public MwAlternativeScheme(String instruction) throws MwBarcodeException
    {
        this(new AlternativeScheme(instruction));
    }

    @Override
    protected void init()
    {
    }

    public String getInstruction()
    {
        return getNativeObject().getInstruction();
    }

    public void setInstruction(String value)
    {
        getNativeObject().setInstruction(value);
    }
}
