/*
 * Converts pixel bytes from one format into another between two arrays. The source offset, length,
 * padding and stride are given, and the method returns an int.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public interface PixelTransformer {

    int transform(PixelFormat src_format, byte[] src, int src_offset, int src_length, int src_padding, int src_stride,
                  PixelFormat dst_format, byte[] dst, int dst_offset);
}
