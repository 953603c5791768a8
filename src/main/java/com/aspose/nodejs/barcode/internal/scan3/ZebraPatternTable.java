package com.aspose.nodejs.barcode.internal.scan3;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.patterns2.ZebraBase;

/**
 * Patterns of one symbology for ZebraBase matching, taken from checksum buffers: data holds the
 * element widths, mode the pattern's code and checksum the width sum.
 */
public class ZebraPatternTable extends ZebraBase {
    public ZebraPatternTable(ObjectList<ChecksumBuffer> patterns, SymbologyIdentifier mode) {
        // The first pattern sets the length and width that every later pattern must match.
        super(patterns.get2(0).data.length, patterns.get2(0).checksum, mode);
        for (int index = 0; index < patterns.size(); ++index) {
            this.addPattern(patterns.get2(index));
        }
    }

    public void addPattern(ChecksumBuffer pattern) {
        if (this.width != pattern.checksum) {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (this.length != pattern.data.length) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        int key = computeKey(pattern.data);
        // Only the first pattern with a given key is kept.
        if (!this.patternIndexes.containsKey(key)) {
            this.patternIndexes.put(key, pattern.mode);
            this.updateBounds(pattern.data);
        }
    }
}
