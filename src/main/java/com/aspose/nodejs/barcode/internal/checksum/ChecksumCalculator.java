package com.aspose.nodejs.barcode.internal.checksum;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonEncoder;

/**
 * The Australia Post 4-state check: bars are written as the digits 0 to 3, three bars make one
 * 6-bit symbol, and the 4 parity symbols are the Reed-Solomon code over GF(64) (x^6 + x + 1) of
 * the symbols, highest degree first.
 */
public final class ChecksumCalculator {
    private static final int PARITY_SYMBOLS = 4;

    private ChecksumCalculator() {
    }

    /** The symbols of a bar digit string, three bars each (a trailing incomplete group is dropped). */
    public static IntList toDigitList(String bars) {
        IntList symbols = new IntList();
        for (int i = 0; i + 3 <= bars.length(); i += 3) {
            symbols.add((bars.charAt(i) - '0') * 16 + (bars.charAt(i + 1) - '0') * 4 + (bars.charAt(i + 2) - '0'));
        }
        return symbols;
    }

    public static int[] computeCheckDigits(IntList symbols) {
        int[] message = new int[symbols.getCount() + PARITY_SYMBOLS];
        for (int i = 0; i < symbols.getCount(); i++) {
            message[i] = symbols.get(i);
        }
        new ReedSolomonEncoder(GaloisField.gf64()).encode(message, PARITY_SYMBOLS);
        int[] parity = new int[PARITY_SYMBOLS];
        System.arraycopy(message, symbols.getCount(), parity, 0, PARITY_SYMBOLS);
        return parity;
    }
}
