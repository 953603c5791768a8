package com.aspose.nodejs.barcode.internal.dct;

import com.aspose.nodejs.barcode.internal.metric.MemoizedMetric;

/// Provides a cache for DCT basis values.
class DctBasisCache extends MemoizedMetric {
    /**
     * Each (i, j) pair is evaluated once; later calls return the cached product.
     */
    public final double getCoefficient(int i, int j) {
        return get(new DctBasisKey(i, j));
    }
}
