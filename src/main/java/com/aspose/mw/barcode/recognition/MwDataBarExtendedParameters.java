/*
 * Wraps a native TwoDComponentInfo for GS1 DataBar results and reports whether a 2D composite
 * component is present. The static equals and op_Inequality both go through areEqual into the
 * instance equals(MwDataBarExtendedParameters), which compares the native objects; text comes from
 * the native object.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.TwoDComponentInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents GS1 DataBar extended parameters
 */

public class MwDataBarExtendedParameters extends MwJavaWrapper<TwoDComponentInfo> {
    public MwDataBarExtendedParameters(TwoDComponentInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Gets if GS1 DataBar is 2D composite component
     * 
     * @return returns if it is 2D composite component
     */

    public boolean is2DCompositeComponent() {
        return getNativeObject().getHas2DComponent();
    }

    /**
     * @ignore
     */

    public boolean equals(MwDataBarExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */

    public static boolean equals(MwDataBarExtendedParameters a, MwDataBarExtendedParameters b) {
        // The first argument must be non-null because areEqual calls equals on it; a null second
        // argument throws when its native object is read.
        return areEqual(a, b);
    }

    /**
     * @ignore
     */

    public static boolean op_Inequality(MwDataBarExtendedParameters a, MwDataBarExtendedParameters b) {
        return !areEqual(a, b);
    }

    /**
     * @ignore
     */

    public int hashcode() {
        return getNativeObject().hashCode();
    }

    /**
     * @ignore
     */

    @Override
    public String toString() {
        return getNativeObject().toString();
    }

    private static boolean areEqual(MwDataBarExtendedParameters a, MwDataBarExtendedParameters b) {
        // b's static type is MwDataBarExtendedParameters, so this call resolves to the overload
        // that compares native objects, not to Object.equals.
        return a.equals(b);
    }
}
