/*
 * Mutable holder describing the layout of raw pixel data: format, palette, bits per sample, pixel
 * map, color table, offset and line size. setFormat is the only setter that checks its argument,
 * rejecting null. Every other setter stores the value as given, and getFormat returns null until
 * setFormat is called.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.encoding4.BlockTransformer;
import com.aspose.nodejs.barcode.internal.encoding4.Combiner;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

public class RawDataSettings {
    private PatternSource palette;

    private int bitsPerSample;

    private Combiner pixelMap;

    private int offset;

    /**
     * Bytes per row; RawByteRegionWriter requires it to cover one row's byte span and multiplies
     * it by height to get the buffer size.
     */
    private int lineSize;

    /**
     * RawByteRegionWriter reads its bits per pixel, so it must be set before writing.
     */
    private PixelFormat format;

    public final PixelFormat getFormat() {
        return format;
    }

    public final void setFormat(PixelFormat value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        format = value;
    }

    public final PatternSource getPalette() {
        return palette;
    }

    public final void setPalette(PatternSource value) {
        palette = value;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final int getBitsPerSample() {
        return bitsPerSample;
    }

    public final void setBitsPerSample(int value) {
        bitsPerSample = value;
    }

    public final Combiner getPixelMap() {
        return pixelMap;
    }

    public final void setPixelMap(Combiner value) {
        pixelMap = value;
    }

    private BlockTransformer colorTable;

    public final BlockTransformer getColorTable() {
        return colorTable;
    }

    public final void setColorTable(BlockTransformer value) {
        colorTable = value;
    }

    public final int getLineSize() {
        return lineSize;
    }

    public final void setLineSize(int value) {
        lineSize = value;
    }
}
