/*
 * Describes symbol size variants from a fixed table. Each row holds a leading value, symbol width
 * and height, region width and height, the values read by getColumns and getRows, and then pairs
 * of values. The private constructor binds an instance to one row and computes capacity from those
 * pairs once. The static lookups pick a row by exact size, by smallest size distance, or as a list
 * sorted by distance within a tolerance.
 */
package com.aspose.nodejs.barcode.internal.symbol;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Comparator;

public class Version {

    /**
     * This is the row position in VERSION_TABLE, not the row's leading value; row 0, for example,
     * has leading value 1.
     */
    private int versionIndex;
    /**
     * Refers to the shared table row. Rows differ in length, and getXCoord and getYCoord read past
     * the fixed slots.
     */
    private int[] versionData;
    private int capacity;

    private static final int WIDTH_SLOT = 1;
    private static final int HEIGHT_SLOT = 2;
    private static final int ALIGN_X_SLOT = 3;
    private static final int ALIGN_Y_SLOT = 4;
    private static final int COLUMNS_SLOT = 5;
    private static final int ROWS_SLOT = 6;


    /**
     * Slots 0 to 6 are fixed, and slot 6 gives how many pairs follow from slot 7. Every row has
     * one pair except the 144 by 144 row, which has two.
     */
    private static final int[][] VERSION_TABLE = {
        {1,10,10,8,8,5,1,1,3},
        {2,12,12,10,10,7,1,1,5},
        {3,14,14,12,12,10,1,1,8},
        {4,16,16,14,14,12,1,1,12},
        {5,18,18,16,16,14,1,1,18},
        {6,20,20,18,18,18,1,1,22},
        {7,22,22,20,20,20,1,1,30},
        {8,24,24,22,22,24,1,1,36},
        {9,26,26,24,24,28,1,1,44},
        {10,32,32,14,14,36,1,1,62},
        {11,36,36,16,16,42,1,1,86},
        {12,40,40,18,18,48,1,1,114},
        {13,44,44,20,20,56,1,1,144},
        {14,48,48,22,22,68,1,1,174},
        {15,52,52,24,24,42,1,2,102},
        {16,64,64,14,14,56,1,2,140},
        {17,72,72,16,16,36,1,4,92},
        {18,80,80,18,18,48,1,4,114},
        {19,88,88,20,20,56,1,4,144},
        {20,96,96,22,22,68,1,4,174},
        {21,104,104,24,24,56,1,6,136},
        {22,120,120,18,18,68,1,6,175},
        {23,132,132,20,20,62,1,8,163},
        {24,144,144,22,22,62,2,8,156,2,155},
        {25,8,18,6,16,7,1,1,5},
        {26,8,32,6,14,11,1,1,10},
        {27,12,26,10,24,14,1,1,16},
        {28,12,36,10,16,18,1,1,22},
        {29,16,36,14,16,24,1,1,32},
        {30,16,48,14,22,28,1,1,49},
        {31,8,48,6,22,15,1,1,18},
        {32,8,64,6,14,18,1,1,24},
        {33,8,80,6,18,22,1,1,32},
        {34,8,96,6,22,28,1,1,38},
        {35,8,120,6,18,32,1,1,49},
        {35,8,144,6,22,36,1,1,63},
        {35,12,64,10,14,27,1,1,43},
        {35,12,88,10,20,36,1,1,64},
        {35,16,64,14,14,36,1,1,62},
        {35,20,36,18,16,28,1,1,44},
        {35,20,44,18,20,34,1,1,56},
        {35,20,64,18,14,42,1,1,84},
        {35,22,48,20,22,38,1,1,72},
        {35,24,48,22,22,41,1,1,80},
        {35,24,64,22,14,46,1,1,108},
        {35,26,40,24,18,38,1,1,70},
        {35,26,48,24,22,42,1,1,90},
        {35,26,64,24,14,50,1,1,118}
    };

    private Version(int index) {
        this.versionIndex = index;
        this.versionData = VERSION_TABLE[index];
        int ttl = 0;
        int colsCnt = getColumns();
        int rowCnt = getRows();
        // Capacity sums X * (Y + columns) over the pairs. The first row gives 1 * (3 + 5) = 8. The
        // 144 by 144 row gives 8 * (156 + 62) + 2 * (155 + 62) = 2178.
        for (int i = 0; i < rowCnt; i++) {
            ttl += getXCoord(i) * (getYCoord(i) + colsCnt);
        }
        this.capacity = ttl;
    }

    public final int getRows() {
        return versionData[ROWS_SLOT];
    }

    public final int getColumns() {
        return versionData[COLUMNS_SLOT];
    }

    /**
     * Pair i occupies slots 7 + 2i and 8 + 2i. i must be below getRows(), or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getXCoord(int i) {
        return versionData[ROWS_SLOT + i * 2 + 1];
    }

    public final int getYCoord(int i) {
        return versionData[ROWS_SLOT + i * 2 + 2];
    }

    public final int getVersionIndex() {
        return this.versionIndex;
    }

    public final int getSymbolWidth() {
        return versionData[WIDTH_SLOT];
    }

    public final int getSymbolHeight() {
        return versionData[HEIGHT_SLOT];
    }

    public final int getRegionWidth() {
        return versionData[ALIGN_X_SLOT];
    }

    public final int getRegionHeight() {
        return versionData[ALIGN_Y_SLOT];
    }

    public final int getCapacity() {
        return capacity;
    }

    public static Version findVersion(int symbolWidth, int symbolHeight) {
        // All table widths and heights are even, so an odd size returns null before the scan.
        if (symbolWidth % 2 != 0 || symbolHeight % 2 != 0) {
            return null;
        }
        int ttl = SystemArray.wrap(VERSION_TABLE, 1, true).getEnd(0);
        // The first exact match in table order wins; for example, width 8 and height 18 give index
        // 24. Width and height are not swapped, so 18 by 8 returns null.
        for (int id = 0; id < ttl; id++) {
            if ((VERSION_TABLE[id] [WIDTH_SLOT] == symbolWidth) && (VERSION_TABLE[id] [HEIGHT_SLOT] == symbolHeight)) {
                return new Version(id);
            }
        }
        return null;
    }

    /**
     * Needs at least one row within threshold. Ties keep the earliest row because the comparison
     * is strict.
     */
    public static Pair<Version,Double> findNearest(double symbolWidth, double symbolHeight, double threshold) {
        Pair<Integer,Double> measures = null;
        int denom = SystemArray.wrap(VERSION_TABLE, 1, true).getEnd(0);
        for (int idx = 0; idx < denom; idx++) {
            Pair<Integer,Double> dist = measureDistance(symbolWidth, symbolHeight, idx, threshold);
            if (null != dist) {
                if (null == measures) {
                    measures = dist;
                }
                if (dist.second < measures.second) {
                    measures = dist;
                }
            }
        }
        return new Pair<Version,Double>(new Version(measures.first), measures.second);
    }

    public static ObjectList<Pair<Version,Double>> findCandidates(double symbolWidth, double symbolHeight, double threshold) {
        ObjectList<Pair<Version,Double>> lst = new ObjectList<Pair<Version,Double>>();
        int denom = SystemArray.wrap(VERSION_TABLE, 1, true).getEnd(0);
        for (int idx = 0; idx < denom; idx ++) {
            Pair<Integer,Double> dist = measureDistance(symbolWidth, symbolHeight, idx, threshold);
            if (null != dist) {
                lst.add(new Pair<Version,Double>(new Version(dist.first), dist.second));
            }
        }
        // Sorts closest first by distance.
        lst.sort(new DistanceComparator());
        return lst;
    }

    private static Pair<Integer,Double> measureDistance(double symbolWidth, double symbolHeight, int id, double threshold) {
        double widthVal = VERSION_TABLE[id][WIDTH_SLOT];
        double heightVal = VERSION_TABLE[id][HEIGHT_SLOT];

        double width = Math.abs(symbolWidth - widthVal);
        double height = Math.abs(symbolHeight - heightVal);

        // A row is dropped when either side differs by more than threshold; otherwise its score is
        // the Euclidean distance. For example, a measured 11 by 10 with threshold 2 scores the 10
        // by 10 row at 1.0 and the 12 by 12 row at sqrt(5), about 2.24.
        if (threshold < Math.max(width, height)) {
            return null;
        }

        double distVal = Math.sqrt(width * width + height * height);
        return new Pair<Integer, Double>(id, distVal);
    }

    public final Pair<Integer,Integer> getCenter() {
        // Divides each symbol side by its region side plus 2, using integer division. A 32 by 32
        // symbol with regions of 14 gives 2, and 144 with regions of 22 gives 6.
        int y = (getSymbolHeight() / (getRegionHeight() + 2));
        int x = (getSymbolWidth() / (getRegionWidth() + 2));
        // The pair is (y, x), so the height-based count comes first.
        return new Pair<Integer,Integer>(y, x);
    }

    /**
     * Orders pairs by their Double distance through DoubleHelper.compare.
     */
    private static class DistanceComparator implements Comparator {
        public int compareDistance(Pair<Version,Double> x, Pair<Version,Double> y) {
            return DoubleHelper.compare(x.second, y.second);
        }
        @Override
        public int compare(Object obj1, Object obj2) {
            return compareDistance((Pair<Version,Double>)obj1, (Pair<Version,Double>)obj2);
        }
    }
}
