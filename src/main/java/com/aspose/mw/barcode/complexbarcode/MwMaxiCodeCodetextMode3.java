/*
 * Binds MwMaxiCodeStructuredCodetext to the native MaxiCodeCodetextMode3. getMode() reports the
 * native mode, and init() leaves second-message wrapping to the parent class.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode3;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeCodetextMode3
    extends MwMaxiCodeStructuredCodetext<MaxiCodeCodetextMode3>
{

    public MwMaxiCodeCodetextMode3(MaxiCodeCodetextMode3 codetextMode3)
            throws MwBarcodeException {
        super(codetextMode3);
    }

    /**
     * Wraps a newly created native MaxiCodeCodetextMode3.
     */
    public MwMaxiCodeCodetextMode3()
            throws MwBarcodeException {
        this(new MaxiCodeCodetextMode3());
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
