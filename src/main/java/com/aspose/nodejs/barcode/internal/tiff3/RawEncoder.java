/*
 * Writes rows uncompressed through an encoder from createEncoder, made once in the constructor and
 * passed each call's sink.
 */
package com.aspose.nodejs.barcode.internal.tiff3;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.codecs.RowSink;

public class RawEncoder extends TiffImageEncoder {
    private final SampleEncoderBase rawCodec;

    public RawEncoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        rawCodec = createEncoder(getOptions(), width, height, getRowsPerBlock());
    }

    @Override
    public void decodeRow(int[] samples, ImageCodec imageCodec, RowSink sink) {
        // Null samples write nothing.
        if (samples != null)
            rawCodec.encodeRows(samples, sink);
    }
}
