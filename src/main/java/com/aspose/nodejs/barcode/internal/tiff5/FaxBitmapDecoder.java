/*
 * Decodes strip data through a ZlibDecoder that wraps the strip bit reader and receives the
 * blackIsZero flag. reader is null until initDecoder runs, so decodeStrip depends on initDecoder
 * being called first.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.lzw.ZlibDecoder;
import com.aspose.nodejs.barcode.internal.bitreading.StripBitReader;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;

public class FaxBitmapDecoder extends TiffPixelLoader {
    private final boolean blackIsZero;
    private ZlibDecoder reader;

    public FaxBitmapDecoder(TiffOptions options, int width, int height, GraphicsState decodeParams, boolean blackIsZero) {
        super(options, width, height, decodeParams);
        this.blackIsZero = blackIsZero;
    }

    @Override
    protected void initDecoder(StripBitReader decoder) {
        this.reader = new ZlibDecoder(decoder, blackIsZero);
    }

    @Override
    protected Settings decodeStrip(byte[] data, int rows) {
        // Passes the whole buffer from offset 0 with the requested row count.
        return this.reader.decompress(data, 0, rows);
    }
}
