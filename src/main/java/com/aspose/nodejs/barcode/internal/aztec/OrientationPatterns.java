package com.aspose.nodejs.barcode.internal.aztec;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * The orientation marks at the four corners of the mode message ring, as AztecDetector samples
 * them: top-right, bottom-right, bottom-left, top-left, each as three cells in clockwise order,
 * 0 dark and 0xFF light. PATTERN_B is the same symbol seen transposed.
 */
final class OrientationPatterns {
    static final ObjectList<ObjectList<Byte>> PATTERN_A = build(new int[][] { { 0xFF, 0, 0 }, { 0, 0xFF, 0xFF }, { 0xFF, 0xFF, 0xFF }, { 0, 0, 0 } });
    static final ObjectList<ObjectList<Byte>> PATTERN_B = build(new int[][] { { 0xFF, 0xFF, 0xFF }, { 0xFF, 0xFF, 0 }, { 0, 0, 0xFF }, { 0, 0, 0 } });

    private OrientationPatterns() {
    }

    private static ObjectList<ObjectList<Byte>> build(int[][] corners) {
        ObjectList<ObjectList<Byte>> patterns = new ObjectList<ObjectList<Byte>>();
        for (int[] corner : corners) {
            ObjectList<Byte> cells = new ObjectList<Byte>();
            for (int cell : corner)
                cells.add((byte) cell);
            patterns.add(cells);
        }
        return patterns;
    }
}
