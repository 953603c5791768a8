/*
 * Caches each metric's evaluate result under the metric's own equality, so a later get with an
 * equal metric returns the stored value without evaluating again.
 */
package com.aspose.nodejs.barcode.internal.metric;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;

/// Memoizes evaluations of {@link Metric}.
/// 
public class MemoizedMetric {
    private final ActiveSet<Metric, Double> cache = new ActiveSet<>();

    public Double get(Metric metric) {
        // The one-element array carries tryGetValue's out value.
        Double[] value = new Double[]{null};
        boolean found = this.cache.tryGetValue(metric, value);
        Double result = value[0];
        if (found) {
            return result;
        }

        result = metric.evaluate();
        this.cache.put(metric, result);
        return result;
    }
}
