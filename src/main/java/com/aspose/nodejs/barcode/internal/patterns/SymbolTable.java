/*
 * Lists Codeword items and looks up a code by pattern and parity.
 */
package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class SymbolTable extends ObjectList<Codeword> {
    /**
     * Skips codewords whose parity differs from bitCount or whose pattern length differs, then
     * returns the code of the first one with equal elements. It returns -1 if none match.
     */
    public int findSymbol(int[] pattern, int bitCount) {
        for (Codeword codeword : this) {
            if (codeword.getParity() != bitCount)
                continue;
            if (codeword.getPattern().length != pattern.length)
                continue;

            boolean equal = true;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i] != codeword.getPattern()[i]) {
                    equal = false;
                    break;
                }
            }

            if (equal)
                return codeword.getCode();
        }

        return -1;
    }
}
