/*
 * Wraps a native CodetextResultList holding the Code128 data blocks of one result.
 * getCode128DataPortions builds a fresh wrapper for each native item on every call. Equality, the
 * static operator helpers, hash and text all delegate to the wrapped native list.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.CodetextResultList;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Class for managing extended code128 parameters
 */
public class MwCode128ExtendedParameters extends MwJavaWrapper<CodetextResultList> {
    public MwCode128ExtendedParameters(CodetextResultList nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Returns is code128 result empty
     * 
     * @return returns boolean
     */
    public boolean isEmpty() {
        return getNativeObject().isEnabled();
    }

    /**
     * Returns array of data portions
     * 
     * @return returns {@link com.aspose.mw.barcode.recognition.MwCode128DataPortion} array
     */
    public MwCode128DataPortion[] getCode128DataPortions() throws MwBarcodeException {
        // Sizes the result from the native item array, then wraps the item at each index, so the
        // order matches the native list; an empty native array gives an empty result.
        MwCode128DataPortion code128DataPortion[] = new MwCode128DataPortion[getNativeObject().getItems().length];

        for (int i = 0; i < code128DataPortion.length; i++) {
            code128DataPortion[i] = new MwCode128DataPortion(getNativeObject().getItems()[i]);
        }

        return code128DataPortion;
    }

    /**
     * @ignore
     */
    public boolean equals(MwCode128ExtendedParameters obj) {
        // This overloads rather than overrides Object.equals, so callers using equals(Object) do
        // not reach it; a null argument throws NullPointerException when its native object is
        // read.
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */
    public static boolean op_Equality(MwCode128ExtendedParameters lhs, MwCode128ExtendedParameters rhs) {
        // Both arguments must be non-null since each is dereferenced; op_Inequality returns the
        // exact negation of this result.
        return lhs.getNativeObject().equals(rhs.getNativeObject());
    }

    /**
     * @ignore
     */
    public static boolean op_Inequality(MwCode128ExtendedParameters lhs, MwCode128ExtendedParameters rhs) {
        return !lhs.getNativeObject().equals(rhs.getNativeObject());
    }

    /**
     * @ignore
     */
    @Override
    public int hashCode() {
        // Hash and string both come straight from the native list.
        return getNativeObject().hashCode();
    }

    /**
     * @ignore
     */
    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
