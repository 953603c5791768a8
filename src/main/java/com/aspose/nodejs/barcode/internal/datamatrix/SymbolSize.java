/*
 * Matches measured grid dimensions to the 21 square symbol sizes, the odd numbers from 9 to 49.
 * ofSquare needs an exact fit. nearest and candidates accept any size whose width and height each
 * lie within err of the measurement, and rank those sizes by Euclidean distance.
 */
package com.aspose.nodejs.barcode.internal.datamatrix;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Comparator;

public class SymbolSize {
    public int width;
    public int height;
    private static int[] SIZES = {9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45, 47, 49};

    /**
     * id indexes SIZES, so it must lie in 0 to 20; width and height both take the same value.
     */
    protected SymbolSize(int id) {
        this.width = SIZES[id];
        this.height = SIZES[id];
    }

    public static SymbolSize ofSquare(int width, int height) {
        if (width != height) {
            return null;
        }
        for (int i = 0; i < SIZES.length; i++) {
            if (width == SIZES[i]) {
                return new SymbolSize(i);
            }
        }
        return null;
    }

    /**
     * Keeps the closest size within err, and the smaller size on ties. At least one size must lie
     * within err; otherwise best_res stays null and reading it throws NullPointerException.
     */
    public static Pair<SymbolSize, Double> nearest(double width, double height, double err) {
        Pair<Integer, Double> best_res = null;
        for (int i = 0; i < SIZES.length; i++) {
            Pair<Integer, Double> res = measureDistance(width, height, i, err);
            if (null != res) {
                if (null == best_res) {
                    best_res = res;
                }
                if (res.second.doubleValue() < best_res.second.doubleValue()) {
                    best_res = res;
                }
            }
        }
        return new Pair<>(new SymbolSize(best_res.first.intValue()), best_res.second);
    }

    /**
     * Lists every size within err, sorted nearest first; the list is empty if none fits.
     */
    public static ObjectList<Pair<SymbolSize, Double>> candidates(double width, double height, double err) {
        ObjectList<Pair<SymbolSize, Double>> result = new ObjectList<>();
        for (int i = 0; i < SIZES.length; i++) {
            Pair<Integer, Double> res = measureDistance(width, height, i, err);
            if (null != res) {
                result.add(new Pair<>(new SymbolSize(res.first.intValue()), res.second));
            }
        }
        result.sort(new DistanceComparator());
        return result;
    }

    // Returns null when either side differs from the symbol size by more than err.
    private static Pair<Integer, Double> measureDistance(double width, double height, int symbol, double err) {
        double symbol_w = SIZES[symbol];
        double symbol_h = SIZES[symbol];
        double inc_w = Math.abs(width - symbol_w);
        double inc_h = Math.abs(height - symbol_h);
        // The gate uses the larger side difference, while the returned score is Euclidean. A
        // measurement of 20.4 by 21.3 with err 1 accepts 21 at sqrt(0.36 + 0.09), about 0.67, and
        // rejects 19 because 1.4 exceeds 1.
        if (err < Math.max(inc_w, inc_h)) {
            return null;
        }
        double d_w = width - symbol_w;
        double d_h = height - symbol_h;
        double tot_err = Math.sqrt((d_w * d_w) + (d_h * d_h));
        return new Pair<>(Integer.valueOf(symbol), Double.valueOf(tot_err));
    }

    /**
     * Orders pairs by their Double distance, smallest first.
     */
    private static class DistanceComparator implements Comparator {
        public int compareDistance(Pair<SymbolSize, Double> x, Pair<SymbolSize, Double> y) {
            return x.second.compareTo(y.second);
        }

        @Override // java.util.Comparator
        public int compare(Object a1, Object b1) {
            return compareDistance((Pair) a1, (Pair) b1);
        }
    }
}
