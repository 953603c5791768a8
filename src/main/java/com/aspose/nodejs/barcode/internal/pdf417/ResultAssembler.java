package com.aspose.nodejs.barcode.internal.pdf417;

import com.aspose.barcode.barcoderecognition.BarcodeTypes;
import com.aspose.nodejs.barcode.internal.decoder.Pdf417Decoder;
import com.aspose.nodejs.barcode.internal.decoding4.SymbolInfo;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.results.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Corrects the codewords read from a PDF417 matrix and turns them into a decoded symbol.
 */
public class ResultAssembler {
    /**
     * Reed-Solomon correction over GF(929) with 2^(level+1) check words, empty cells (-1) taken as
     * erasures. reserve check words are kept back from correction, so that a doubtful read is not
     * corrected into another symbol. Returns the data codewords (length descriptor first), or
     * null when they cannot be corrected or the length descriptor does not fit.
     */
    public static List<Integer> selectColumns(List<Integer> codewords, int errorCorrectionLevel, int reserve) {
        if (null == codewords || errorCorrectionLevel < 0 || errorCorrectionLevel > 8)
            return null;
        int checkWords = 2 << errorCorrectionLevel;
        int[] received = new int[codewords.size()];
        List<Integer> erasures = new ArrayList<Integer>();
        for (int i = 0; i < received.length; i++) {
            int value = codewords.get(i).intValue();
            if (value < 0) {
                erasures.add(Integer.valueOf(i));
                value = 0;
            }
            received[i] = value;
        }
        int[] erased = new int[erasures.size()];
        for (int i = 0; i < erased.length; i++)
            erased[i] = erasures.get(i).intValue();
        int[] corrected = new ReedSolomonDecoder(PrimeGenericGF.getGf929())
                .decode(received, checkWords - reserve, checkWords, erased);
        if (null == corrected)
            return null;
        int dataCount = corrected.length - checkWords;
        if (corrected[0] < 1 || corrected[0] > dataCount)
            return null;
        List<Integer> data = new ArrayList<Integer>(dataCount);
        for (int i = 0; i < dataCount; i++)
            data.add(Integer.valueOf(corrected[i]));
        return data;
    }

    /**
     * Decodes the data codewords into text and places the symbol at quad; a symbol with a Macro
     * PDF417 control block is a Macro PDF417. The control block and the reader initialisation and
     * linked flags are handed on in the MetadataResult fields that the PDF417 extended parameters
     * read. The skewAngle is the angle of quad, and the quality is 50 for a fallback read and 100
     * otherwise.
     */
    public static SymbolInfo buildSymbol(List<Integer> codewords, IntQuad quad, boolean fallback) {
        SymbolInfo symbol = new Pdf417Decoder().decode(codewords);
        symbol.type = 0 <= symbol.startX ? BarcodeTypes.MACRO_PDF417 : BarcodeTypes.PDF417;
        symbol.pageName = symbol.rawText;
        symbol.pageNumber = symbol.startX;
        symbol.columnIndex = symbol.endX;
        symbol.columnName = textOrEmpty(symbol.label);
        symbol.rowName = textOrEmpty(symbol.checksumText);
        symbol.note = textOrEmpty(symbol.symbolName);
        symbol.sequence = symbol.colIndex;
        symbol.hidden = symbol.lastSegment;
        symbol.locked = symbol.readerInitialisation;
        symbol.readOnly = symbol.linked;
        symbol.points = new IntQuad(quad);
        symbol.skewAngle = GeometryUtil.computeAngle(symbol.points);
        symbol.quality = fallback ? 50 : 100;
        return symbol;
    }

    private static String textOrEmpty(String text) {
        return null == text ? "" : text;
    }
}
