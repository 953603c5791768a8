/*
 * Base for segment writers. It has helpers that build a row source over a byte buffer and a
 * lossless encoder that writes through a BitWriter.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

/**
 Base segment writer class.
*/
public abstract class SegmentWriterBase {
    public abstract void writeSegment(JpegWriter2 writer);

    public static RowListener createSource(int encoding, byte[] buffer, int offset, SymbolParams params, int pitch) {
        // Bytes per sample are rounded up, so 12 bits give 2, and the pitch is scaled to bytes the
        // same way.
        int bpp2 = (params.getBitDepth() + 7) / 8;
        return new BlockCopier(buffer, offset, bpp2, pitch * bpp2);
    }

    protected static LosslessEncoder createEncoder(JpegWriter2 writer, SymbolParams rgbInfo, SymbolHeader symbolHeader) {
        JpegFrameHeader frame = ChannelEncoder.createHeader(rgbInfo);
        BitWriter bitWriter = new BitWriter(writer);
        LosslessEncoder encoder = new LosslessEncoder(frame, rgbInfo, bitWriter);
        encoder.setHeader(symbolHeader);
        return encoder;
    }
}
