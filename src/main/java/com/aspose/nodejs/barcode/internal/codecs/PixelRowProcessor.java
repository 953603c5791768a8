/*
 * Callback that receives one line of bytes from an image, together with the start and end points
 * of that line. The second method receives the same arguments plus color options as extra context.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public interface PixelRowProcessor {

    void process(ImageCodec image, byte[] line, IntPoint startPoint, IntPoint endPoint);

    void processWithContext(ImageCodec image, byte[] line, IntPoint startPoint, IntPoint endPoint, ColorOptions context);
}
