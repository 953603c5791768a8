/*
 * Adds the list's elements one after another in float precision; an empty list gives 0.
 */
package com.aspose.nodejs.barcode.internal.collections;

import java.util.List;

/**
 * Sums of float sequences.
 */
public final class FloatStats {
    private FloatStats() {
    }

    public static float sum(List<Float> values) {
        float total = 0;
        for (float value : values) {
            total += value;
        }
        return total;
    }
}
