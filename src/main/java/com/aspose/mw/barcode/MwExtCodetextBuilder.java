package com.aspose.mw.barcode;

import com.aspose.barcode.generation.SegmentBuilder;

/**
 * Base of the extended codetext builder wrappers: plain and ECI text go to the native builder.
 */
public abstract class MwExtCodetextBuilder<T extends SegmentBuilder> extends MwJavaWrapper<T>
{
    protected MwExtCodetextBuilder(T nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    public void clear()
    {
        getNativeObject().clear();
    }

    public void addPlainCodetext(String codetext)
    {
        getNativeObject().appendText(codetext);
    }

    public void addECICodetext(int eciEncoding, String codetext)
    {
        getNativeObject().appendEciText(eciEncoding, codetext);
    }

    public abstract String getExtendedCodetext();
}
