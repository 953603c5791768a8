/*
 * Abstract base for TIFF decoders, built on RasterColorConverter from the options and image size.
 * It declares two decode entry points over a Rect that emit through a BufferWriter: one reads an
 * int pixel array, the other a byte array described by RawDataSettings.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public abstract class TiffImageDecoder extends RasterColorConverter {
    protected TiffImageDecoder(TiffOptions tiffOptions, int width, int height) {
        super(tiffOptions, width, height);
    }

    public abstract void decode(int[] pixels, Rect rect, BufferWriter bufferWriter);

    public abstract void decode(byte[] data, Rect rect, BufferWriter bufferWriter, RawDataSettings rawDataSettings);
}
