/*
 * Exposes one native Measurement in pixels, inches, millimeters, points and document units. Each
 * getter and setter hands the value to the matching Measurement accessor, so any conversion
 * between units happens there.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Measurement;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a native measurement; the caller reads and writes it in any of its units.
 */
public class MwUnit extends MwJavaWrapper<Measurement>
{
    /**
     * Private, so instances are created only through ctor.
     */
    private MwUnit(Measurement unit) throws MwBarcodeException
    {
        super(unit);
    }

    /**
     * Factory used by other wrappers such as MwFontUnit. It wraps the given measurement itself,
     * not a copy.
     */
    public static MwUnit ctor(Measurement unit) throws MwBarcodeException
    {
        return new MwUnit(unit);
    }

    /**
     * There are no nested wrappers to build.
     */
    @Override
    protected void init()
    {
    }

    public float getPixels()
    {
        return getNativeObject().getPixels();
    }

    public void setPixels(float value)
    {
        getNativeObject().setPixels(value);
    }

    public float getInches()
    {
        return getNativeObject().getInches();
    }

    public void setInches(float value)
    {
        getNativeObject().setInches(value);
    }

    public float getMillimeters()
    {
        return getNativeObject().getMillimeters();
    }

    public void setMillimeters(float value)
    {
        getNativeObject().setMillimeters(value);
    }

    /**
     * The singular names on this side map to the plural native accessors getPoints and setPoints.
     */
    public float getPoint()
    {
        return getNativeObject().getPoints();
    }

    public void setPoint(float value)
    {
        getNativeObject().setPoints(value);
    }

    /**
     * Document units map to getDocuments and setDocuments on the native side.
     */
    public float getDocument()
    {
        return getNativeObject().getDocuments();
    }

    public void setDocument(float value)
    {
        getNativeObject().setDocuments(value);
    }
}
