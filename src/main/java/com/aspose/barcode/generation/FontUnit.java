/*
 * Holds a font's family name, style and size, where the size is a Measurement whose listener is
 * set to a PositiveValidator in every constructor. createNativeFont passes the three values to
 * FontFactory, and getStateHash combines them into one hash.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.render.FontFactory;

public final class FontUnit
{
    private String familyName;

    private final Measurement size;

    private int style = 0;

    /**
     * Builds a new Measurement from the source's size and sets this font's own validator on it;
     * the family name and style are taken as they are.
     */
    FontUnit(FontUnit source)
    {
        familyName = source.getFamilyName();
        size = new Measurement(source.getSize());
        style = source.getStyle();
        size.setListener(new com.aspose.nodejs.barcode.internal.dp.PositiveValidator("Size"));
    }

    FontUnit(String familyName, float sizeValue, GraphicsUnit graphicsUnit, float dpi)
    {
        this.familyName = familyName;
        size = new Measurement(sizeValue, graphicsUnit, dpi);
        size.setListener(new com.aspose.nodejs.barcode.internal.dp.PositiveValidator("Size"));
    }

    /**
     * Keeps the passed Measurement object itself and sets its listener, so from then on the
     * caller's object is validated as this font's size.
     */
    FontUnit(String familyName, Measurement size) 
    {
        this.familyName = familyName;
        this.size = size;
        this.size.setListener(new com.aspose.nodejs.barcode.internal.dp.PositiveValidator("Size"));
    }

    /**
     * Delegates first so the size and its validator are set up, then replaces the default style of
     * 0.
     */
    FontUnit(String familyName, float sizeValue, GraphicsUnit graphicsUnit, float dpi, int style)
    {
        this(familyName, sizeValue, graphicsUnit, dpi);

        this.style = style;
    }

    public String getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(String value)
    {
        familyName = value;
    }

    public int getStyle()
    {
        return style;
    }

    public void setStyle(int value)
    {
        style = value;
    }

    public Measurement getSize()
    {
        return size;
    }

    com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont createNativeFont()
    {
        return FontFactory.fromBarcode(familyName, size, style);
    }

    /**
     * Throws NullPointerException if the family name is null, for example after
     * setFamilyName(null).
     */
    public int getStateHash()
    {
        int hash = -1194517061;

        hash = hash * -1521134295 + familyName.hashCode();
        hash = hash * -1521134295 + size.hashCode();
        hash = hash * -1521134295 + IntFormatter.hash(style);
        return hash;
    }
}
