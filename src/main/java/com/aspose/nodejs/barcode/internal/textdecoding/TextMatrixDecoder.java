package com.aspose.nodejs.barcode.internal.textdecoding;

import com.aspose.nodejs.barcode.internal.filters.BitMatrix;

/**
 * Stand-in for the ECC 000-140 Data Matrix text decoder. The legacy code's headers, convolutional
 * generators, module placement, randomising stream and CRC (ISO/IEC 16022 annexes) are not in
 * these sources, so no ECC 000-140 symbol is decoded: it gives no text. ECC 200 symbols are
 * decoded by decoding.MatrixDecoder.
 */
public final class TextMatrixDecoder {
    private TextMatrixDecoder() {
    }

    public static String decode(BitMatrix modules, boolean tolerant) {
        return null;
    }
}
