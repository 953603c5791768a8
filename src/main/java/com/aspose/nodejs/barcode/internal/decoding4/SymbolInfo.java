package com.aspose.nodejs.barcode.internal.decoding4;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;

/**
 * A decoded PDF417 symbol. flagM marks a result read with the row layout taken from the
 * detection instead of the indicator codewords; inverted marks one read upside down.
 */
public class SymbolInfo extends BarcodeResult {
    public boolean flagM = false;

    public boolean inverted = false;
}
