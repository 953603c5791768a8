package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;

/**
 * Strip layout values that a TIFF directory gives only implicitly.
 */
public final class TiffStripInfo {
    private TiffStripInfo() {
    }

    /**
     * The rows of one strip: the RowsPerStrip tag, whose default (2^32 - 1) means one strip for the
     * whole image, so the value never exceeds the image length.
     */
    public static long getRowsPerStrip(TiffOptions options) {
        return Math.min(options.getRowsPerStrip(), options.getImageLength());
    }
}
