/*
 * Builds a canvas from an offset stream, image options and an explicit width and height. Callers
 * therefore fix the pixel dimensions separately from the options.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Canvas;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageOptionsBase;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public interface ImageFactory {

    Canvas create(OffsetStream source, ImageOptionsBase options, int width, int height);
}
