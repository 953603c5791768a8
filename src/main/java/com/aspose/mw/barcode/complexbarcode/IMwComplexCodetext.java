package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ComplexBarcodeData;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Base of the complex codetext wrappers: the codetext is built from the fields and parsed back,
 * and the barcode type is given as its int code.
 */
public abstract class IMwComplexCodetext<T extends ComplexBarcodeData> extends MwJavaWrapper<T>
{
    protected IMwComplexCodetext(T nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    public abstract String getConstructedCodetext() throws Exception;

    public abstract void initFromString(String constructedCodetext) throws MwBarcodeException;

    public abstract short getBarcodeType();
}
