package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

import java.util.Iterator;

/**
 * The specification of a single region.
 */
public class RegionSpec {

    /**
     * The exclusive upper bound of the array indices. It is 52 in valid regions layouts
     */
    private static final int MAX_INDEX = 52;

    /**
     * The number of code rows.
     */
    public final int rows;

    /**
     * Gets the number of GRID columns.
     */
    public final int columns;

    /**
     * The 1-based start index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int startIndex0;

    /**
     * The 1-based end index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int endIndex0;

    /**
     * The 1-based start index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int startIndex1;

    /**
     * The 1-based end index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int endIndex1;

    /**
     * The 1-based start index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int startIndex2;

    /**
     * The 1-based end index of range of column starting patterns in the array of column starting patterns of the specified region.
     */
    public final int endIndex2;

    /**
     * Two-range form. The third range gets -1, -1, which getThirdRange treats as absent.
     */
    public RegionSpec(int rows, int columns, int startIndex0, int endIndex0, int startIndex1, int endIndex1) {
        this(rows, columns, startIndex0, endIndex0, startIndex1, endIndex1, -1, -1);
    }

    public RegionSpec(int rows, int columns, int startIndex0, int endIndex0, int startIndex1, int endIndex1, int startIndex2,
                      int endIndex2) {
        this.rows = rows;
        this.columns = columns;
        this.startIndex0 = startIndex0;
        this.endIndex0 = endIndex0;
        this.startIndex1 = startIndex1;
        this.endIndex1 = endIndex1;
        this.startIndex2 = startIndex2;
        this.endIndex2 = endIndex2;
    }

    /**
     * Linear search over the PatternTables keys that returns the first spec with exactly these
     * dimensions. It never returns null; when no spec matches it throws BarCodeException.
     */
    public static RegionSpec findByDimensions(int inRows, int inColumns) {
        Iterator<RegionSpec> iterator = PatternTables.getKeys().getEnumerator();
        while (iterator.hasNext()) {
            RegionSpec spec = iterator.next();
            if (spec.rows == inRows && spec.columns == inColumns) {
                return spec;
            }
        }

        throw new BarCodeException("Incorrect rows and columns numbers");
    }

    /**
     * Turns a 1-based inclusive pair of bounds into the list of 0-based indices it covers.
     */
    private int[] getIndexRange(int numberRange) {
        int rangeStart = 0;
        int rangeEnd = 0;
        if (numberRange == 0) {
            rangeStart = startIndex0 - 1;
            rangeEnd = endIndex0 - 1;
        }

        if (numberRange == 1) {
            rangeStart = startIndex1 - 1;
            rangeEnd = endIndex1 - 1;
        }

        if (numberRange == 2) {
            rangeStart = startIndex2 - 1;
            rangeEnd = endIndex2 - 1;
        }

        IntList intArray = new IntList();
        // When start is below end the range is a plain run. For example, 1-based bounds 3 and 6
        // give 2, 3, 4, 5.
        if (rangeEnd > rangeStart)
        // consequent range
        {
            for (int i = rangeStart; i <= rangeEnd; i++) {
                intArray.add(i);
            }
        } else
        // detached range
        {
            // Otherwise the range wraps past the end of the MAX_INDEX entries. For example,
            // 1-based bounds 50 and 2 give 49, 50, 51, 0, 1.
            for (int i = rangeStart; i < MAX_INDEX; i++) {
                intArray.add(i);
            }

            for (int i = 0; i <= rangeEnd; i++) {
                intArray.add(i);
            }
        }

        return intArray.toArray();
    }

    /**
     * Returns the indexes of the first range.
     *
     * @return The 0-based indices of the first range.
     */
    public int[] getFirstRange() {
        return getIndexRange(0);
    }

    /**
     * Returns the indexes of the second range.
     *
     * @return The 0-based indices of the second range.
     */
    public int[] getSecondRange() {
        return getIndexRange(1);
    }

    /**
     * Returns the indexes of the third range.
     *
     * @return The 0-based indices of the third range.
     */
    public int[] getThirdRange() {
        // A third range exists only for regions with at least 3 rows and both bounds set. The -1
        // bounds set by the two-range constructor fail this test, so an empty array is returned.
        if (rows >= 3 && startIndex2 >= 1 && endIndex2 >= 1) {
            return getIndexRange(2);
        }

        return new int[0];
    }
}
