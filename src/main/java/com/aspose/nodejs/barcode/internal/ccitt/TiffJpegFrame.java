/*
 * Decodes TIFF frames whose image is one JPEG stream, located by entry tag 513. setEntries records
 * that stream's offset, and decodeStrip hands a JpegTileDecoder to AreaSplitter.processWhole. For
 * each rectangle, the decoder seeks to the offset, decodes the JPEG, restores the stream position
 * and writes the rectangle's pixels.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.codecs.RowInitializer;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.jpeg.JpegImage;
import com.aspose.nodejs.barcode.internal.jpeg3.JpegReader;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.tiff2.StripDecoder;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.AreaSplitter;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IntPoint;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

/**
 * Represents a JPEG frame in the TIFF file
 */
public class TiffJpegFrame extends StripDecoder {
    /**
     * Stays 0 until setEntries finds tag 513, and decodeStrip reads it at call time, so setEntries
     * must run first.
     */
    private long jpegOffset;
    private TiffEntry[] entries;

    public TiffJpegFrame(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    public TiffEntry[] getEntries() {
        return this.entries;
    }

    public void setEntries(TiffEntry[] value) {
        this.entries = value;
        // Every entry is checked, so if tag 513 appears more than once the last one wins.
        for (int i = 0; i < entries.length; i++) {
            final TiffEntry entry = entries[i];
            switch (entry.getTag()) {
                case 513:  { // JpegIFOffset
                    // Only the first element of the entry's long array is used as the offset.
                    this.jpegOffset = TypeUtil.cast(entry.getValue(), long[].class)[0];
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void decodeStrip(StreamContainer stream, ImageCodec rect, ScanlineWriter writer) {
        JpegTileDecoder jpegTileDecoder = new JpegTileDecoder(stream, writer, this.jpegOffset);
        AreaSplitter.processWhole(rect.copy(), jpegTileDecoder);
    }

    static class JpegTileDecoder implements RowInitializer {
        private final ScanlineWriter writer;
        private final long offset;
        private final StreamContainer stream;

        public JpegTileDecoder(StreamContainer stream, ScanlineWriter writer, long offset) {
            this.stream = stream;
            this.writer = writer;
            this.offset = offset;
        }

        @Override
        public void initialize(ImageCodec rect1) {
            JpegReader jpegReader = new JpegReader();
            // The caller's position is saved and restored after decoding, so the shared stream is
            // left where it was.
            long position = stream.getPosition();
            // The offset is read as an unsigned 32-bit value before seeking.
            stream.seek(offset & 0xffffffffL, 0);
            JpegImage ctx = (JpegImage) jpegReader.convert(new OffsetStream(stream.getInnerStream()), null);
            stream.setPosition(position);
            // Pixels come from the decoded image for exactly this rectangle and are written
            // between its location and its right-bottom corner.
            int[] rowBuffer = ctx.getPixelRegion(rect1.copy());
            writer.write(rect1.copy(), rowBuffer, new IntPoint(rect1.getX(), rect1.getY()),
                    new IntPoint(rect1.getRight(), rect1.getBottom()));
        }
    }
}
