/*
 * Filters one byte row, given its source and destination pixel formats.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public interface RowFilter {

    void filterRow(byte[] row, PixelFormat src_format, PixelFormat dst_format);
}
