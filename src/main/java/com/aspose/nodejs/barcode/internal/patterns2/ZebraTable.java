/*
 * Builds a table of distinct patterns from segments that must all match the first segment's
 * element count and sum. Each pattern key maps to the position of the first segment that produced
 * it. Only newly seen keys widen the per-element minimum and maximum bounds.
 */
package com.aspose.nodejs.barcode.internal.patterns2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

class ZebraTable extends ZebraBase {
    public ZebraTable(ObjectList<ZebraSegment> noisy_input, SymbologyIdentifier recognitionType) {
        super(noisy_input.get2(0).values.length, noisy_input.get2(0).sum, recognitionType);
        for (int index = 0; index < noisy_input.size(); ++index) {
            this.addSegment(noisy_input.get2(index));
        }
    }

    public void addSegment(ZebraSegment pattern) {
        if (this.width != pattern.sum) {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (this.length != pattern.values.length) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        // Equal keys are treated as the same pattern, so a later segment with an existing key
        // keeps neither its position nor its bounds.
        int key = computeKey(pattern.values);
        if (!this.patternIndexes.containsKey((key))) {
            this.patternIndexes.put(key, pattern.position);
            this.updateBounds(pattern.values);
        }
    }
}
