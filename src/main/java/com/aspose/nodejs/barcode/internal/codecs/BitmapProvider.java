/*
 * Supplies a bitmap as a segment buffer through a single getter.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;

public interface BitmapProvider {

    SegmentBuffer getBitmap();
}
