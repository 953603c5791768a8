/*
 * A bitmap processor that can also write an image through a scanline writer.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

public interface BitmapWriter extends BitmapProcessor {

    void write(ImageCodec image, ScanlineWriter encoder);
}
