package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.nodejs.barcode.internal.gs1.Gs1ParseResult;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.settings.Code128Settings;

public class Gs1Code128Barcode extends Code128Barcode {

    /**
     * Separator argument for Gs1Parser.parse, equal in value to the Codablock F one.
     */
    private static final char GS1_SEPARATOR = '\u00cf';

    public Gs1Code128Barcode(Code128Settings code128EncodeHints) {
        super(code128EncodeHints);
    }

    /**
     * The stored text is the parser's display text, not the raw input. Only the encoded data
     * reaches Code128Barcode.
     */
    @Override
    public String encode(String inputText) {
        Gs1ParseResult encoded = Gs1Parser.parse(inputText, GS1_SEPARATOR,
                "Wrong format of GS1 Code128 input string");
        setCodeText(encoded.getDisplayText());
        return super.encode(encoded.getEncodedData());
    }
}
