package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.r;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCode128Parameters extends MwJavaWrapper<r> {

    public MwCode128Parameters(r nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * No try/catch here, so exceptions pass through unwrapped. The setter uses
     * Code128EncodeMode.valueOf(int) rather than a matching loop.
     */
    public int getCode128EncodeMode() {
        return getNativeObject().a().getValue();
    }

    public void setCode128EncodeMode(int value) {
        getNativeObject().a(Code128EncodeMode.valueOf(value));
    }

    @Override
    public String toString() {
        return getNativeObject().toString();
    }
}
