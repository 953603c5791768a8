/*
 * A row initializer that also reports a buffer size and the encoded and decoded sizes for an
 * image.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

public interface ScanlineEncoder extends RowInitializer {

  long getBufferSize();

  long getEncodedSize(ImageCodec args);

  long getDecodedSize(ImageCodec args);
}
