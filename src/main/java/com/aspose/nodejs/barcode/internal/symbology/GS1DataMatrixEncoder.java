package com.aspose.nodejs.barcode.internal.symbology;

import com.aspose.barcode.generation.DataMatrixEccType;
import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.nodejs.barcode.internal.gs1.Gs1Parser;
import com.aspose.nodejs.barcode.internal.gs1.Gs1ParseResult;
import com.aspose.nodejs.barcode.internal.settings.DataMatrixSettings;

public class GS1DataMatrixEncoder extends DataMatrixEncoder {
    public GS1DataMatrixEncoder(DataMatrixSettings settings) {
        super(settings);

        // These are assigned after super(settings), so these fixed choices override whatever the
        // base constructor took from the settings.
        macroCharacter = MacroCharacter.NONE;
        encodeMode = DataMatrixEncodeMode.ASCII;
        eccType = DataMatrixEccType.ECC_200;
    }

    @Override
    public String encode(String aiString) {
        Gs1ParseResult parts = Gs1Parser.parse(aiString, '\u0101', "Wrong format of GS1 DataMatrix input string");
        setCodeText(parts.getDisplayText());
        allowRectangle = false;

        return super.encode(parts.getEncodedData());
    }
}
