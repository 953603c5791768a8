/*
 * Abstract strip-based TIFF reader. After the base converter is built from the options and size,
 * the constructor requires the inherited strip offset and byte-count arrays to exist and to have
 * equal lengths. Subclasses decode a strip region into a LineRenderer through decodeStrip, and can
 * call checkMemoryLimit before allocating.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.mx.ErrorCodeException;
import com.aspose.nodejs.barcode.internal.exceptions3.CodedException;
import com.aspose.nodejs.barcode.internal.imaging2.MemoryUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;

public abstract class StripTiffReader extends RasterColorConverter {
    protected StripTiffReader(TiffOptions tiffOptions, int width, int height) {
        super(tiffOptions, width, height);
        if (this.stripOffsets == null || this.stripByteCounts == null) {
            throw new CodedException("Cannot read image data. The strip/tile offset counts or strip/tile byte counts were undefined.");
        } else if (this.stripOffsets.length != this.stripByteCounts.length) {
            throw new CodedException("Cannot read image data. The strip/tile offset counts and strip/tile byte counts array lengths are not equal.");
        }
    }

    public abstract void decodeStrip(TiffStreamReader reader, Rect rect, LineRenderer lineRenderer);

    public void checkMemoryLimit(long required) {
        // The ratio comes from MemoryUtils, measured against the options' memory limit. Any value
        // above 1 throws an ErrorCodeException that carries both sizes in its message and the
        // ratio itself.
        long ratio = MemoryUtils.getLimitRatio(required, getOptions().getMemoryLimit());
        if (ratio > 1) {
            throw new ErrorCodeException(StringUtil.format("The required amount of memory {0} exceeds memory allocation limit {1} for TIFF reader", new Object[]{Long.valueOf(required), Integer.valueOf(getOptions().getMemoryLimit())}), ratio);
        }
    }
}
