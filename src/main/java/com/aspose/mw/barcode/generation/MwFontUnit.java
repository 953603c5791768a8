/*
 * Exposes a native font's family, style and size to the Node.js side. Family and style go straight
 * to the FontUnit, while the size is wrapped once in an MwUnit when the wrapper is built.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a native font: family, style flags and size.
 */
public class MwFontUnit extends MwJavaWrapper<FontUnit>
{
    /**
     * Set in init, which the base constructor runs, so it is ready before the constructor returns.
     */
    private MwUnit size;

    public MwFontUnit(FontUnit font) throws MwBarcodeException
    {
        super(font);
    }

    @Override
    protected void init() throws MwBarcodeException
    {
        // Wraps the Measurement the font returns at this moment. getSize hands out this same
        // wrapper on each call.
        this.size = MwUnit.ctor(getNativeObject().getSize());
    }

    public String getFamilyName()
    {
        return getNativeObject().getFamilyName();
    }

    public void setFamilyName(String value)
    {
        getNativeObject().setFamilyName(value);
    }

    public int getStyle()
    {
        // The style flags are passed through unchanged in both directions.
        return getNativeObject().getStyle();
    }

    public void setStyle(int value)
    {
        getNativeObject().setStyle(value);
    }

    public MwUnit getSize()
    {
        return this.size;
    }
}
