/*
 * Lazily builds one shared table of five ClusterRange entries, each holding the parameters
 * PatternEncoder needs to split a value into odd and even element widths. findRange picks the
 * entry that holds a given value. The table is created on the first getInstance call and then
 * reused.
 */
package com.aspose.nodejs.barcode.internal.databar;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class ClusterTable {
    private static ClusterTable instance = null;
    private final ObjectList<ClusterRange> ranges = new ObjectList<>();

    private ClusterTable() {
        ranges.add(new ClusterRange(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
        ranges.add(new ClusterRange(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
        ranges.add(new ClusterRange(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
        ranges.add(new ClusterRange(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
        ranges.add(new ClusterRange(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
    }

    public static ClusterTable getInstance() {
        if (instance == null) {
            instance = new ClusterTable();
        }
        return instance;
    }

    /**
     * Scans the entries in insertion order and returns the first whose minValue to maxValue span
     * covers n, or null when none does.
     */
    public ClusterRange findRange(int n) {
        for (ClusterRange clusterRange : ranges) {
            if (clusterRange.minValue <= n && clusterRange.maxValue >= n) {
                return clusterRange;
            }
        }
        return null;
    }
}
