/*
 * Compresses rows with LZW by handing each row to a StripWriter, which is made on the first call
 * and bound to that call's sink, width, height and options.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.tiff2.RowDecoder;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class LzwEncoder extends RowDecoder {
    private final int width;
    private final int height;
    private int codeSize;
    private StripWriter encoder;

    public LzwEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void decodeRow(int[] samples, ImageCodec imageCodec, RowSink sink) {
        if (encoder == null)
            encoder = new StripWriter(width, height, sink, getOptions());
        // The row goes to the writer along with the codec's inner object.
        encoder.writeRow(samples, imageCodec.getInner());
    }
}
