package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.raster.ImageRaster;

/**
 * Decodes the strips of one TIFF frame into pixel rows; each compression has its own subclass.
 */
public abstract class StripDecoder {
    private final TiffOptions options;
    private final int width;
    private final int height;

    protected StripDecoder(TiffOptions options, int width, int height) {
        this.options = options;
        this.width = width;
        this.height = height;
    }

    public TiffOptions getOptions() {
        return this.options;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * The rows of one strip, never more than the image has.
     */
    public int getStripRowCount() {
        return (int) TiffStripInfo.getRowsPerStrip(this.options);
    }

    /**
     * The raster that turns this frame's decoded strip bytes into the pixels of the area.
     */
    public ImageRaster createRaster(TiffOptions options, int[][] tables, ImageCodec area) {
        return new SampleRaster(options, tables, area);
    }

    /**
     * Decodes the rows of the area from the frame's strips in the stream and hands them to the
     * writer.
     */
    public abstract void decodeStrip(StreamContainer stream, ImageCodec area, ScanlineWriter writer);
}
