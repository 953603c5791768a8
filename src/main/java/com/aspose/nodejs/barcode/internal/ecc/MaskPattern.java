/*
 * Picks the data mask for a Han Xin matrix. For each candidate mask it builds a masked copy of the
 * input, writes the format information that records that mask, collapses cell values to plain 0
 * and 1, and scores the copy. The copy with the lowest score is returned. The score adds 50 for
 * each finder-like pattern match with a clear halo, plus 4 per cell for each run of three or more
 * equal cells in a row or column. The input matrix is only read.
 */
package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.encoding2.BitUtils;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class MaskPattern {
    /**
     * Tries mask numbers 0 to 3, and the strict less-than keeps the lower mask on a tie. The
     * winner is the already collapsed copy, so the caller gets a bitmap holding only 0 and 1.
     */
    static ByteBitmap selectBestMask(ByteBitmap matrix, int version, int ec_level) {
        ByteBitmap selectedMatrix = null;
        int penalty = Integer.MAX_VALUE;
        for (int i = 0; i < 4; ++i) {
            ByteBitmap tempMatrix = applyMask(matrix, i, version, ec_level);
            // Collapsing before scoring makes every cell count as plainly set or clear.
            clearFunctionModules(tempMatrix);
            int tempPenalty = penalty(tempMatrix);

            if (tempPenalty < penalty) {
                penalty = tempPenalty;
                selectedMatrix = tempMatrix;
            }
        }

        return selectedMatrix;
    }

    /**
     * Format bits are written after masking, so they are not flipped and they carry this mask
     * number.
     */
    static ByteBitmap applyMask(ByteBitmap matrix, int mask, int version, int ec_level) {
        ByteBitmap maskedMatrix = MaskPattern.applyMask(matrix, mask);

        ObjectList<java.lang.Byte> formatInfoStream = MaskPattern.buildFormatInfo(mask, version, ec_level);
        MaskPattern.placeFormatBits(maskedMatrix, formatInfoStream);
        return maskedMatrix;
    }

    /**
     * Cells holding 0 take the mask bit and cells holding 1 take its inverse, i.e. the cell XOR
     * the mask bit; e.g. a 1 under a mask bit of 1 becomes 0. Any other value is copied unchanged.
     * Only width is read, so the matrix is treated as square.
     */
    static ByteBitmap applyMask(ByteBitmap matrix, int maskType) {
        ByteBitmap mask = createMask(matrix.width, maskType);
        ByteBitmap maskedMatrix = new ByteBitmap(matrix.width, matrix.width);
        int i, j;
        for (i = 0; i < matrix.width; ++i) {
            for (j = 0; j < matrix.width; ++j) {
                if ((matrix.getValue(i, j) & 0xFF) == 0) {
                    maskedMatrix.setValue(i, j, mask.getValue(i, j));
                } else if ((matrix.getValue(i, j) & 0xFF) == 1) {
                    maskedMatrix.setValue(i, j, (byte) ((mask.getValue(i, j) & 0xFF) == 1 ? 0 : 1));
                } else {
                    maskedMatrix.setValue(i, j, matrix.getValue(i, j));
                }
            }
        }
        return maskedMatrix;
    }

    /**
     * Coordinates are taken 1-based. For type 1 at (0, 0) the sum 1 + 1 is even, giving 1, and at
     * (0, 1) the sum 3 gives 0, a checkerboard. For type 2 at (0, 0), (2 % 3 + 1 % 3) % 2 = 1
     * gives 0. For type 3 at (0, 0), (0 + 0 + 1 + 1) % 2 = 0 gives 1. No case handles 0 or other
     * values, so those leave the bitmap as constructed.
     */
    public static ByteBitmap createMask(int width, int maskType) {
        ByteBitmap mask = new ByteBitmap(width, width);

        int i, j;

        switch (maskType) {
            case 1:
                for (i = 0; i < width; i++) {
                    for (j = 0; j < width; j++) {
                        mask.setValue(i, j, (byte) (((i + 1) + (j + 1)) % 2 == 0 ? 1 : 0));
                    }
                }
                break;
            case 2:
                for (i = 0; i < width; i++) {
                    for (j = 0; j < width; j++) {
                        mask.setValue(i, j, (byte) (((((i + 1) + (j + 1)) % 3) + ((i + 1) % 3)) % 2 == 0 ? 1 : 0));
                    }
                }
                break;
            case 3:
                for (i = 0; i < width; i++) {
                    for (j = 0; j < width; j++) {
                        mask.setValue(i, j, (byte) (((((i + 1) % (j + 1)) + ((j + 1) % (i + 1)) + ((i + 1) % 3) + ((j + 1) % 3)) % 2) == 0 ? 1 : 0));
                    }
                }
                break;
        }
        return mask;
    }

    /**
     * Packs version + 20 into 8 bits, the error level into 2 bits and the mask into 2 bits, 12
     * bits in all; e.g. version 1, level 0, mask 2 gives 21, 0 and 2. The bits are regrouped with
     * a width of 4, passed through encodeNibbles and padded with six zeros. placeFormatBits then
     * reads 34 entries, indices 0 to 33.
     */
    static ObjectList<java.lang.Byte> buildFormatInfo(int mask, int version, int ec_level) {
        ObjectList<java.lang.Byte> formatInfoStream = new ObjectList<>();

        formatInfoStream.addRange(SystemArray.toList(SystemArray.box(BitUtils.toBitArray((version + 20), 8))));
        formatInfoStream.addRange(SystemArray.toList(SystemArray.box(BitUtils.toBitArray(ec_level, 2))));
        formatInfoStream.addRange(SystemArray.toList(SystemArray.box(BitUtils.toBitArray(mask, 2))));

        formatInfoStream = BitUtils.toBytes(formatInfoStream.toArray(new Byte[0]), 4);

        formatInfoStream = CodewordInterleaver.encodeNibbles(formatInfoStream);
        formatInfoStream.addRange(SystemArray.toList(SystemArray.box(new byte[]{0, 0, 0, 0, 0, 0})));

        return formatInfoStream;
    }

    /**
     * Every format bit is written twice, at (a, b) and at (end - a, end - b), so the second copy
     * is the first rotated 180 degrees about the centre. The four loops cover 9, 8, 9 and 8 bits
     * along the bands at offset 8 from the edges.
     */
    static void placeFormatBits(ByteBitmap matrix, ObjectList<java.lang.Byte> formatInfoStream) {
        int i;
        int l = matrix.width;
        int end = l - 1;

        // bits 0-8 (horizontal)
        for (i = 0; i < 9; i++) {
            matrix.setValue(i, 8, formatInfoStream.getItem(i).byteValue());
            matrix.setValue(end - i, end - 8, formatInfoStream.getItem(i).byteValue());
        }
        // bits 9-16 (vertical)
        for (i = 0; i < 8; i++) {
            matrix.setValue(8, 7 - i, formatInfoStream.getItem(i + 9).byteValue());
            matrix.setValue(end - 8, end - 7 + i, formatInfoStream.getItem(i + 9).byteValue());
        }
        // bits 17-25 (vertical)
        for (i = 0; i < 9; i++) {
            matrix.setValue(end - 8, i, formatInfoStream.getItem(i + 17).byteValue());
            matrix.setValue(8, end - i, formatInfoStream.getItem(i + 17).byteValue());
        }
        // bits 26-33 (horizontal)
        for (i = 0; i < 8; i++) {
            matrix.setValue(end - 7 + i, 8, formatInfoStream.getItem(i + 26).byteValue());
            matrix.setValue(7 - i, end - 8, formatInfoStream.getItem(i + 26).byteValue());
        }
    }

    /**
     * Cells holding 1 or 11 become 1 and every other value becomes 0.
     */
    static void clearFunctionModules(ByteBitmap matrix) {
        int i, j;

        for (i = 0; i < matrix.width; ++i) {
            for (j = 0; j < matrix.width; ++j) {
                if ((matrix.getValue(i, j) & 0xFF) == 11 || (matrix.getValue(i, j) & 0xFF) == 1) {
                    matrix.setValue(i, j, (byte) 1);
                } else {
                    matrix.setValue(i, j, (byte) 0);
                }
            }
        }
    }

    static int penalty(ByteBitmap matrix) {
        int penalty = 0;

        penalty += penaltyPatterns(matrix);
        penalty += penaltyRuns(matrix);

        return penalty;
    }

    /**
     * Base patterns are 1010111 and its reverse 1110101. Each is stretched by repeating every
     * module k times, for k from 1 to (width - 3) / 7; a 23-wide matrix gives 20 / 7 = 2, so
     * patterns of 7 and 14 modules. A matrix narrower than 10 gives no patterns and a score of 0.
     */
    static int penaltyPatterns(ByteBitmap matrix) {
        int penalty = 0, i, j, k, p, x, y;

        ObjectList<ObjectList<java.lang.Byte>> patterns = new ObjectList<>();
        ObjectList<java.lang.Byte> initialPattern = new ObjectList<>();
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 0);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 0);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 1);
        patterns.addItem(initialPattern);
        initialPattern = new ObjectList<>();
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 0);
        initialPattern.addItem((byte) 1);
        initialPattern.addItem((byte) 0);
        initialPattern.addItem((byte) 1);
        patterns.addItem(initialPattern);

        ObjectList<ObjectList<java.lang.Byte>> extendedPatterns = new ObjectList<>();

        int repetitions = (matrix.width - 3) / patterns.getItem(0).size();
        for (k = 1; k < repetitions + 1; k++) {
            for (j = 0; j < 2; j++) {
                ObjectList<java.lang.Byte> tempPattern = new ObjectList<>();
                for (i = 0; i < patterns.getItem(0).size(); i++) {
                    for (p = 0; p < k; p++) {
                        tempPattern.addItem(patterns.getItem(j).getItem(i));
                    }
                }
                extendedPatterns.addItem(tempPattern);
            }
        }

        for (p = 0; p < extendedPatterns.size(); p++) {
            ObjectList<java.lang.Byte> pattern = extendedPatterns.getItem(p);
            for (y = 0; y < matrix.width; y++) {
                // The bound keeps the whole pattern inside the row; the column scan below does the
                // same.
                for (x = 0; x < matrix.width - pattern.size() + 1; x++) {
                    if (matchesPattern(matrix, x, y, pattern, true)) {
                        penalty += 50;
                    }
                }
            }
            for (x = 0; x < matrix.width; x++) {
                for (y = 0; y < matrix.width - pattern.size() + 1; y++) {
                    if (matchesPattern(matrix, x, y, pattern, false)) {
                        penalty += 50;
                    }
                }
            }
        }

        return penalty;
    }

    /**
     * Horizontal mode reads (x + k, y) and vertical mode reads (x, y + k), and both give false at
     * the first mismatch. The halo test does not depend on k. A full match therefore succeeds when
     * three 0 cells sit just before the start (the start coordinate must be above 2) or just after
     * the end (three cells of room are needed).
     */
    static boolean matchesPattern(ByteBitmap matrix, int x, int y, ObjectList<java.lang.Byte> pattern, boolean horizontal) {
        int k;
        boolean isPattern = true;

        if (horizontal) {
            for (k = 0; k < pattern.size(); k++) {
                if ((matrix.getValue(x + k, y) & 0xFF) != (pattern.getItem(k).byteValue() & 0xFF)) {
                    isPattern = false;
                    return isPattern;
                }

                boolean leftHaloCheck = x > 2 && (matrix.getValue(x - 1, y) & 0xFF) == 0 && (matrix.getValue(x - 2, y) & 0xFF) == 0 && (matrix.getValue(x - 3, y) & 0xFF) == 0;
                boolean rightHaloCheck = (x < matrix.width - pattern.size() - 2) && (matrix.getValue(x + pattern.size(), y) & 0xFF) == 0 && (matrix.getValue(x + pattern.size() + 1, y) & 0xFF) == 0 && (matrix.getValue(x + pattern.size() + 2, y) & 0xFF) == 0;

                isPattern = isPattern && (leftHaloCheck || rightHaloCheck);
            }
        } else {
            for (k = 0; k < pattern.size(); k++) {
                if ((matrix.getValue(x, y + k) & 0xFF) != (pattern.getItem(k).byteValue() & 0xFF)) {
                    isPattern = false;
                    break;
                }

                boolean upperHaloCheck = y > 2 && (matrix.getValue(x, y - 1) & 0xFF) == 0 && (matrix.getValue(x, y - 2) & 0xFF) == 0 && (matrix.getValue(x, y - 3) & 0xFF) == 0;
                boolean lowerHaloCheck = (y < matrix.width - pattern.size() - 2) && (matrix.getValue(x, y + pattern.size()) & 0xFF) == 0 && (matrix.getValue(x, y + pattern.size() + 1) & 0xFF) == 0 && (matrix.getValue(x, y + pattern.size() + 2) & 0xFF) == 0;

                isPattern = isPattern && (upperHaloCheck || lowerHaloCheck);
            }
        }

        return isPattern;
    }

    /**
     * The first pass walks each line with j as the first coordinate, and the second pass walks the
     * transpose. run stays 0 on the first cell of a value, jumps to 2 on its first repeat and then
     * counts up, so it equals the stretch length. Stretches of 3 or more add 4 times that length,
     * e.g. five equal cells add 20, while a stretch of 2 adds nothing.
     */
    static int penaltyRuns(ByteBitmap matrix) {
        int penalty = 0, i, j;
        int previous = -1, run = 0;
        for (i = 0; i < matrix.width; ++i) {
            for (j = 0; j < matrix.width; ++j) {
                if (previous == (matrix.getValue(j, i) & 0xFF)) {
                    if (run == 0)
                        run++;
                    ++run;
                } else {
                    previous = matrix.getValue(j, i) & 0xFF;
                    if (run >= 3)
                        penalty += 4 * run;
                    run = 0;
                }
            }

            // Scores a stretch that reaches the end of the line, which the else branch never sees;
            // resetting previous to -1 stops runs joining across lines.
            if (run >= 3)
                penalty += 4 * run;
            run = 0;
            previous = -1;
        }

        for (i = 0; i < matrix.width; ++i) {
            for (j = 0; j < matrix.width; ++j) {
                if (previous == (matrix.getValue(i, j) & 0xFF)) {
                    if (run == 0)
                        run++;
                    ++run;
                } else {
                    previous = matrix.getValue(i, j) & 0xFF;
                    if (run >= 3)
                        penalty += 4 * run;
                    run = 0;
                }
            }

            if (run >= 3)
                penalty += 4 * run;
            run = 0;
            previous = -1;
        }

        return penalty;
    }
}
