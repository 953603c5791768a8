/*
 * A bitmap processor that can also read an image, passing it to a scanline reader.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

public interface BitmapReader extends BitmapProcessor {

    void read(ImageCodec image, ScanlineReader decoder);
}
