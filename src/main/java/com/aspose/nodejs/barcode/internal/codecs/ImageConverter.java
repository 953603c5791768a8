/*
 * Turns an offset stream and color options into a canvas. The single method is the whole contract,
 * so each implementation decides how the stream is read.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public interface ImageConverter {

    Canvas convert(OffsetStream source, ColorOptions options);
}
