package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

/**
 * Lines are int arrays, positioned by origin and stride deltas.
 */
public interface ScanlineWriter {
    void write(ImageCodec image, int[] line, IntPoint size_origin, IntPoint stride_delta);
}
