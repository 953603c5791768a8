/*
 * Binds MwMaxiCodeStructuredCodetext to the native MaxiCodeCodetextMode2. The mode number is read
 * from the native object, and init() defers entirely to the parent, which wraps the native second
 * message.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode2;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeCodetextMode2 extends MwMaxiCodeStructuredCodetext<MaxiCodeCodetextMode2> {

    public MwMaxiCodeCodetextMode2(MaxiCodeCodetextMode2 codetextMode2)
            throws MwBarcodeException {
        super(codetextMode2);
    }

    /**
     * Wraps a newly created native MaxiCodeCodetextMode2.
     */
    public MwMaxiCodeCodetextMode2()
            throws MwBarcodeException {
        this(new MaxiCodeCodetextMode2());
    }

    @Override
    public int getMode() {
        return getNativeObject().getMode();
    }

    @Override
    protected void init() throws com.aspose.mw.barcode.MwBarcodeException {
        super.init();
    }
}
