package com.aspose.nodejs.barcode.internal.ecc;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

/**
 * Lays out the function patterns of a Han Xin symbol: the four finder patterns with their
 * separators, the alignment patterns of versions 4 and up and the reserved function information
 * modules. Function modules hold DARK or LIGHT, data modules DATA until the bits are placed.
 */
public class VersionInfoBuilder {
    static final byte DATA = 30;
    static final byte DARK = 11;
    static final byte LIGHT = 10;

    private static final int FUNCTION_INFO_BITS = 34;

    // Finder pattern of the top left, top right and bottom right corners (mirrored there) with
    // its separator, row by row from the corner.
    private static final int[][] FINDER = {
            {1, 1, 1, 1, 1, 1, 1, 0},
            {1, 0, 0, 0, 0, 0, 0, 0},
            {1, 0, 1, 1, 1, 1, 1, 0},
            {1, 0, 1, 0, 0, 0, 0, 0},
            {1, 0, 1, 0, 1, 1, 1, 0},
            {1, 0, 1, 0, 1, 1, 1, 0},
            {1, 0, 1, 0, 1, 1, 1, 0},
            {0, 0, 0, 0, 0, 0, 0, 0}};

    // Finder pattern of the bottom left corner, row by row from the bottom.
    private static final int[][] FINDER_BOTTOM_LEFT = {
            {1, 1, 1, 0, 1, 0, 1, 0},
            {1, 1, 1, 0, 1, 0, 1, 0},
            {1, 1, 1, 0, 1, 0, 1, 0},
            {0, 0, 0, 0, 1, 0, 1, 0},
            {1, 1, 1, 1, 1, 0, 1, 0},
            {0, 0, 0, 0, 0, 0, 1, 0},
            {1, 1, 1, 1, 1, 1, 1, 0},
            {0, 0, 0, 0, 0, 0, 0, 0}};

    /** Marks the function patterns of the version; every other module is a data module. */
    static void placePatterns(ByteBitmap matrix, int version) {
        int size = matrix.width;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                matrix.setValue(x, y, DATA);
            }
        }
        placeAlignment(matrix, version);
        for (int y = 0; y < FINDER.length; y++) {
            for (int x = 0; x < FINDER.length; x++) {
                matrix.setValue(x, y, module(FINDER[y][x]));
                matrix.setValue(size - 1 - x, y, module(FINDER[y][x]));
                matrix.setValue(size - 1 - x, size - 1 - y, module(FINDER[y][x]));
                matrix.setValue(x, size - 1 - y, module(FINDER_BOTTOM_LEFT[y][x]));
            }
        }
        ObjectList<Byte> reserved = new ObjectList<Byte>();
        for (int i = 0; i < FUNCTION_INFO_BITS; i++) {
            reserved.add(Byte.valueOf(LIGHT));
        }
        MaskPattern.placeFormatBits(matrix, reserved);
    }

    /** The function pattern map of a version as the reader uses it: data modules hold DATA. */
    public static void buildVersionInfo(ByteBitmap matrix, int version) {
        placePatterns(matrix, version);
    }

    /**
     * Writes the bits into the data modules row by row, left to right; modules left over after the
     * last bit get 0.
     */
    static void placeData(ByteBitmap matrix, ObjectList<Byte> bits) {
        int next = 0;
        for (int y = 0; y < matrix.height; y++) {
            for (int x = 0; x < matrix.width; x++) {
                if (matrix.getValue(x, y) == DATA) {
                    matrix.setValue(x, y, next < bits.size() ? bits.getItem(next).byteValue() : 0);
                    next++;
                }
            }
        }
    }

    /**
     * The alignment grid: staggered dark lines every k modules with light lines beside them, and
     * the assistant light modules along the edges.
     */
    private static void placeAlignment(ByteBitmap matrix, int version) {
        int count = VersionTable.alignmentCount[version - 1];
        if (count == 0) {
            return;
        }
        int size = matrix.width;
        int spacing = VersionTable.alignmentSpacing[version - 1];
        int rest = size - spacing * count;
        int i = 0;
        int stagger = 0;
        while (i < size) {
            for (int j = 0; j < size; j++) {
                boolean line = j + rest < size
                        ? ((j / spacing + stagger) % 2 == 0 && !(i == 0 && j < spacing)) || j % spacing == 0
                        : (count + stagger) % 2 == 0;
                if (line) {
                    plotMirrored(matrix, j, i, DARK);
                    if (i + 1 < size && j + 1 < size) {
                        plotMirrored(matrix, j + 1, i + 1, LIGHT);
                    }
                }
            }
            i = i + rest == size ? i + rest - 1 : i + spacing;
            stagger = 1 - stagger;
        }
        for (i = spacing; i <= size - 2; i += spacing) {
            if ((i / spacing) % 2 != 0) {
                setLight(matrix, new int[][] {{i - 1, size - 1}, {i + 1, size - 1}, {i - 1, size - 2}, {i, size - 2},
                        {i + 1, size - 2}, {0, size - i}, {0, size - 2 - i}, {1, size - i}, {1, size - 1 - i}, {1, size - 2 - i}});
            }
            if (matrix.getValue(0, i - 1) != DARK) {
                setLight(matrix, new int[][] {{i - 1, 0}, {i - 1, 1}, {i, 1}, {i + 1, 1}, {i + 1, 0},
                        {size - 1, size - i}, {size - 2, size - i}, {size - 2, size - 1 - i}, {size - 2, size - 2 - i},
                        {size - 1, size - 2 - i}});
            }
        }
    }

    // Sets the module at row a, column size-1-b and the one at row b, column size-1-a.
    private static void plotMirrored(ByteBitmap matrix, int a, int b, byte value) {
        int size = matrix.width;
        matrix.setValue(size - 1 - b, a, value);
        matrix.setValue(size - 1 - a, b, value);
    }

    // Each pair is a row and a column.
    private static void setLight(ByteBitmap matrix, int[][] modules) {
        for (int[] module : modules) {
            matrix.setValue(module[1], module[0], LIGHT);
        }
    }

    private static byte module(int bit) {
        return bit == 1 ? DARK : LIGHT;
    }
}
