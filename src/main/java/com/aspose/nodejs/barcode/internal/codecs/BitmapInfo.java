/*
 * Describes a bitmap by its size and codec, and also exposes width and height as separate
 * integers.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Size;

public interface BitmapInfo {
    Size getSize();
    ImageCodec getBitmapData();

    int getWidth();
    int getHeight();
}
