/*
 * Disposable consumer of int pixel data that is placed into an image at a destination origin and
 * size. A separate complete method ends the sequence.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;

public interface ScanlineConsumer extends Disposable2 {

  void accept(int[] data, ImageCodec image, IntPoint destination_origin, IntPoint destination_size);

  void complete();
}
