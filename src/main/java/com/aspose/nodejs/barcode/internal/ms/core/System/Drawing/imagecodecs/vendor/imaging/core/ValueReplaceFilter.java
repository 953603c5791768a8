/*
 * Wraps another ScanlineWriter and, before forwarding, replaces each sample equal to matchValue or
 * to 0 with fillValue.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;

public class ValueReplaceFilter implements ScanlineWriter {
    private final int matchValue;
    private final int fillValue;
    private final ScanlineWriter inner;

    public ValueReplaceFilter(int matchValue, int fillValue, ScanlineWriter inner) {
        this.matchValue = matchValue;
        this.fillValue = fillValue;
        this.inner = inner;
    }

    @Override
    public void write(ImageCodec codec, int[] data, IntPoint start, IntPoint end) {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == this.matchValue || data[i] == 0) {
                data[i] = this.fillValue;
            }
        }
        // The inner writer receives copies of the region and the points.
        this.inner.write(codec.copy(), data, start.copy(), end.copy());
    }
}
