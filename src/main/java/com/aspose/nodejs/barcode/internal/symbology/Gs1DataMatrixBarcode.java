package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.gs1.Gs1ParseResult;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.settings.AztecSettings;

public class Gs1DataMatrixBarcode extends AztecEncoder {

    public Gs1DataMatrixBarcode(AztecSettings barcodeSettings) {
        super(barcodeSettings);
    }

    @Override
    public String encode(String inputText) {
        Gs1ParseResult encoded = Gs1Parser.parse(
                inputText, '\u0101', "Wrong format of GS1 DataMatrix input string");
        setCodeText(encoded.getDisplayText());
        // Set before super.encode so the parent sees the cleared flag during this call.
        encodingEnabled = false;
        return super.encode(encoded.getEncodedData());
    }
}
