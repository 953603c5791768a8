package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

/**
 * Lines are int arrays, positioned by the start and end points of their rectangle.
 */
public interface ScanlineWriter {
    void write(ImageCodec image, int[] line, IntPoint startPoint, IntPoint endPoint);
}
