package com.aspose.nodejs.barcode.internal.imaging;

import java.util.List;

/**
 * Path metric of an encoded bit sequence against an observed one.
 */
public class ByteMetrics {
    /**
     * The Fano metric over the first encoded.size() elements: +1 for each element equal to the
     * observed one and -threshold for each that differs.
     */
    public static int errorMetric(List<Byte> encoded, List<Byte> observed, int threshold) {
        int metric = 0;
        for (int i = 0; i < encoded.size(); i++) {
            metric += encoded.get(i).byteValue() == observed.get(i).byteValue() ? 1 : -threshold;
        }
        return metric;
    }
}
