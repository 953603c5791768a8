/*
 * Exposes a wrapped QuietZoneSettings as a float aspect ratio and two int quiet-zone coefficients,
 * passing each value straight to the settings object. Each accessor prints the stack trace of any
 * exception and rethrows it as MwBarcodeException with only the original message, not the
 * exception itself. init() is empty because nothing is cached, and toString defers to the settings
 * object.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.QuietZoneSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a QuietZoneSettings: the aspect ratio and the left and right quiet-zone coefficients.
 */
public class MwCode16KParameters extends MwJavaWrapper<QuietZoneSettings> {

    public MwCode16KParameters(QuietZoneSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {
    }

    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * No range check is done here: any float, including zero or a negative number, goes to the
     * settings object, and any rejection it throws comes back wrapped.
     */
    public void setAspectRatio(float value) throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * The value comes straight from the left quiet zone, with no scaling between it and the
     * coefficient.
     */
    public int getQuietZoneLeftCoef() throws MwBarcodeException {
        try {
            return getNativeObject().getQuietZoneLeft();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setQuietZoneLeftCoef(int value) throws MwBarcodeException {
        try {
            getNativeObject().setQuietZoneLeft(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * The value comes straight from the right quiet zone, as for the left side.
     */
    public int getQuietZoneRightCoef() throws MwBarcodeException {
        try {
            return getNativeObject().getQuietZoneRight();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setQuietZoneRightCoef(int value) throws MwBarcodeException {
        try {
            getNativeObject().setQuietZoneRight(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
