/*
 * Parses GS1 input with Gs1Parser, stores the parser's display text as the code text, and passes
 * the encoded data to the Codablock F encoding of the parent class.
 */
package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.dq.CodablockFEncoder;
import com.aspose.nodejs.barcode.internal.gs1.Gs1ParseResult;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.settings.CodablockFSettings;

public class Gs1CodablockFBarcode extends CodablockFEncoder {

    private static final char GS1_SEPARATOR = (char) 207;

    public Gs1CodablockFBarcode(CodablockFSettings codablockFEncoder) {
        super(codablockFEncoder);
    }

    @Override
    public String encode(String inputText) {
        Gs1ParseResult encoded = Gs1Parser.parse(inputText, GS1_SEPARATOR,
                "Wrong format of GS1 Codablock F input string");
        setCodeText(encoded.getDisplayText());
        return super.encode(encoded.getEncodedData());
    }
}
