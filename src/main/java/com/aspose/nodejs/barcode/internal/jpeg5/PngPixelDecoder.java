/*
 * Decodes an embedded JPEG stream, read from its start, into sample rows for a requested region.
 * It resamples the decoded blocks to the region's header and stretches samples below 8 bits to the
 * full 0..255 range. getRows returns null until decode has run.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpeg4.BlockResampler;
import com.aspose.nodejs.barcode.internal.jpeg4.JpegDecoder;
import com.aspose.nodejs.barcode.internal.jpeg4.MarkerReader;

public final class PngPixelDecoder extends JpegDecoderBase {
    private byte[][] rows;

    public final void decode(MarkerReader reader, Rect region) {
        StreamContainer stream = reader.stream;
        stream.setPosition(0);
        JpegDecoder decoder = new JpegDecoder();
        decoder.setHeader(region.toHeader());
        byte[][] samples = decoder.decode(stream);
        this.rows = BlockResampler.scaleBlocks(samples, decoder.getHeader(), decoder.getRegion().toHeader());
        applyBitDepthScale(decoder.getHeader().getBitDepth());
    }

    public final byte[][] getRows() {
        return rows;
    }

    private void applyBitDepthScale(int refBitDepth) {
        if (refBitDepth < 8) {
            // Each sample is scaled by newMax/oldMax; at 2 bits oldMax is 3, so a stored 2 becomes
            // 2*255/3 = 170.
            int oldMax = (1 << refBitDepth) - 1;
            int newMax = 255;
            for (int row = 0; row < rows.length; row++) {
                byte[] rowData = rows[row];
                for (int col = 0; col < rowData.length; col++)
                    rowData[col] = (byte) ((rowData[col] & 0xff) * newMax / oldMax);
            }
        }
    }
}
