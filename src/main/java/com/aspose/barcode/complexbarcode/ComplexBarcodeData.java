package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.generation.EncodeType;

/**
 *  Interface for different composite 2D barcode data
 */
public interface ComplexBarcodeData {
    /**
     * Returns the exact string handed to the barcode generator.
     */
    public String getConstructedCodetext();
    /**
     * Implementations reject bad input by throwing; the ComplexBarcodeParser methods turn that
     * into null.
     */
    public void initFromString(String codetext);
    public EncodeType getBarcodeType();
}
