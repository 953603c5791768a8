package com.aspose.nodejs.barcode.internal.checksum;

/**
 * HIBC check character: the mod 43 check of Code39Checksum2 over the whole data, '+' included.
 */
public class HibcCheckCharCalculator extends Code39Checksum2 {
    public HibcCheckCharCalculator(String input) {
        super(input);
    }
}
