/*
 * Exposes the spacing of a wrapped SupplementSettings as an MwUnit that init() builds once from
 * the current spacing, and getSupplementSpace returns that cached instance. A new unit replaces
 * the cache and pushes its native object into the settings, so the two stay in step.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SupplementSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Wraps a SupplementSettings and caches a single MwUnit for the supplement space.
 */
public class MwCouponParameters extends MwJavaWrapper<SupplementSettings> {

    private MwUnit supplementSpace;

    public MwCouponParameters(SupplementSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        this.supplementSpace = MwUnit.ctor(getNativeObject().getSpacing());
    }

    public MwUnit getSupplementSpace() throws MwBarcodeException {
        try {
            return supplementSpace;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setSupplementSpace(MwUnit value) throws MwBarcodeException {
        try {
            this.supplementSpace = value;
            // A null value makes this call throw, and the error is rethrown as MwBarcodeException.
            getNativeObject().setSpacing(supplementSpace.getNativeObject());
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
