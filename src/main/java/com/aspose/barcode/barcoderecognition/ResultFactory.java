/*
 * Public entry point that wraps an internal BarcodeResult in a new BarCodeResult.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

public class ResultFactory {

    public static BarCodeResult create(BarcodeResult result){
        return new BarCodeResult(result);
    }
}
