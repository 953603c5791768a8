/*
 * Exposes the encode mode of a wrapped Code128Settings as the int value of its enum.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.Code128Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCode128Parameters extends MwJavaWrapper<Code128Settings> {

    public MwCode128Parameters(Code128Settings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * No try/catch here, so exceptions pass through unwrapped. The setter uses
     * Code128EncodeMode.fromValue(int) rather than a matching loop.
     */
    public int getCode128EncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public void setCode128EncodeMode(int value) {
        // Unlike the matching loops in the other setters, this one hands any int straight to
        // fromValue, so Code128EncodeMode decides what happens to a number that matches no mode.
        getNativeObject().setEncodeMode(Code128EncodeMode.fromValue(value));
    }

    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
