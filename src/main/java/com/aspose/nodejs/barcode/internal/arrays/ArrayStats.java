/*
 * Provides clamped one-step index moves and sums over plain or boxed double and int arrays and
 * over an ActiveSet's Double values; empty input sums to 0.
 */
package com.aspose.nodejs.barcode.internal.arrays;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.KeyValuePair;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/// Index stepping and summation helpers.
public class ArrayStats {
    /**
     * Never goes below 0: previous(5) is 4, while previous(1), previous(0) and previous(-3) all
     * give 0.
     */
    public static int previous (int index) {
        return (index > 1) ? (index - 1) : 0;
    }

    /**
     * Clamps at limit: advance(2, 3) is 3, advance(3, 3) stays 3, and an index above limit drops
     * to limit.
     */
    public static int advance (int index, int limit) {
        return (index < limit) ? (index + 1) : limit;
    }

    public static double sum (ActiveSet<Integer, Double> keyValue) {
        double d = 0D;

        Iterator iterator1 = keyValue.entries ();

        try {
            while (iterator1.hasNext ()) {
                KeyValuePair pair = (KeyValuePair) iterator1.next ();
                d += (Double) pair.getValue ();
            }
        } finally {
            // Runs even if iteration throws, disposing the iterator when it implements
            // Disposable2.
            if (TypeUtil.is(iterator1, Disposable2.class)) ((Disposable2) iterator1).dispose ();
        }

        return d;
    }

    public static double sum (double[] array) {
        double d = 0D;
        double[] array$ = array;

        for (double element : array$) {
            d += element;
        }

        return d;
    }

    public static double sum (Double[] array) {
        double d = 0D;
        Double[] array$ = array;

        for (Double element : array$) {
            d += element;
        }

        return d;
    }

    public static double sum (int[] array) {
        // The total is kept in int, so a sum past Integer.MAX_VALUE wraps before being widened to
        // double; the Integer[] overload does the same and throws on a null element.
        int total = 0;
        int[] array$ = array;

        for (int value : array$) {
            total += value;
        }

        return total;
    }

    public static double sum (Integer[] array) {
        int total = 0;
        Integer[] array$ = array;

        for (Integer value : array$) {
            total += value.intValue();
        }

        return total;
    }
}
