package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

/**
 * Mirrors ScanlineWriter: the same int line with start and end point arguments.
 */
public interface ScanlineReader {
    void read(ImageCodec image, int[] line, IntPoint startPoint, IntPoint endPoint);
}
