/*
 * Holds one marker segment as a marker byte plus a finished payload, and writes it as FF, the
 * marker, a 16-bit length and the payload. The static builders lay out frame-header, LSE and
 * scan-header payloads byte for byte as JpegDecoder reads them back, so a layout change on one
 * side has to be matched on the other.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public class JpegSegment extends SegmentWriterBase {
    private final byte marker;
    private final byte[] payload;

    public JpegSegment(byte marker, byte[] payload) {
        this.marker = marker;
        this.payload = payload;
    }

    /**
     * Writes precision, height, width and component count, then three bytes per component: id i+1,
     * the sampling byte and a zero table selector. A null factor array counts as 1, so horizontal
     * 2 with vertical 1 gives 0x21. The payload is 6 + 3*componentCount bytes.
     */
    public static JpegSegment buildFrameHeader(int width, int height,
            int bitDepth, int componentCount, byte[] horzFactors,
            byte[] vertFactors) {

        TraceLog.assertTrueWithMessage(width >= 0 && width <= 65535, "The image width is out of range.");
        TraceLog.assertTrueWithMessage(height >= 0 && height <= 65535, "The image height is out of range.");
        TraceLog.assertTrueWithMessage(bitDepth > 0 && bitDepth <= 255, "The bitsPerSample is out of range.");
        TraceLog.assertTrueWithMessage(componentCount > 0 && componentCount <= 254, "The component count is out of range.");

        ByteStream w = new ByteStream();
        byte frameId = (byte) bitDepth;
        w.writeByte(frameId);
        writeUint16(w, height & 0xFFFF);
        writeUint16(w, width & 0xFFFF);
        w.writeByte((byte) componentCount); // image component count

        for (int i = 0; i < componentCount; ++i) {
            byte csId = (byte) (i + 1);
            byte samplingFactor = (horzFactors == null) ? (byte) 1
                    : horzFactors[i];
            samplingFactor <<= 4;
            samplingFactor |= (vertFactors == null) ? (byte) 1 : vertFactors[i];
            byte htSel = 0;

            w.writeByte(csId);
            w.writeByte(samplingFactor);
            w.writeByte(htSel);
        }

        // frame header marker (0xF7)
        return new JpegSegment((byte) -9, w.toArray());
    }

    /**
     * The payload is the type byte 1 followed by the five margins as big-endian 16-bit values, 11
     * bytes in all, which is exactly what readLseSegment consumes.
     */
    public static JpegSegment buildLseSegment(SymbolHeader prms) {
        ByteStream stream = new ByteStream();
        byte id = 1;
        stream.writeByte(id);

        writeUint16(stream, prms.getMarginLeft() & 0xFFFF);
        writeUint16(stream, prms.getMarginTop() & 0xFFFF);
        writeUint16(stream, prms.getMarginRight() & 0xFFFF);
        writeUint16(stream, prms.getMarginBottom() & 0xFFFF);
        writeUint16(stream, prms.getMarginExtra() & 0xFFFF);

        // LSE marker (0xF8)
        return new JpegSegment((byte) -8, stream.toArray());
    }

    /**
     * pixMode is the component count written into the scan, and component ids count up from
     * scanCount. scanLength and ptr land in the bytes the decoder reads as block rows and mode.
     * The final byte is zero because the decoder rejects anything else.
     */
    public static JpegSegment buildScanHeader(int scanCount, int pixMode,
            int scanLength, int ptr) {
        TraceLog.assertTrueWithMessage(scanCount >= 0, "The component index must be a non-negative integer.");
        TraceLog.assertTrueWithMessage(pixMode > 0, "The component coutn must be a positive integer.");

        ByteStream stream = new ByteStream();

        stream.writeByte((byte) pixMode);

        for (int i = 0; i < pixMode; ++i) {
            stream.writeByte((byte) (scanCount + i));
            stream.writeByte((byte) 0); // huffman/quantization selector table
        }

        stream.writeByte((byte) scanLength);
        stream.writeByte((byte) ptr);
        stream.writeByte((byte) 0);

        // SOS marker (0xDA)
        return new JpegSegment((byte) -38, stream.toArray());
    }

    @Override
    public void writeSegment(JpegWriter2 writer) {
        writer.writeByte((byte) 255);
        writer.writeByte(marker);
        // The length includes its own two bytes, so a 15-byte payload is written with length 17.
        writer.writeShort(payload.length + 2 & 0xFFFF);
        writer.writeRange(payload, 0, payload.length);
    }

    /**
     * Splits the low 16 bits into a high byte and a low byte, so 300 is written as 1 then 44.
     */
    private static void writeUint16(ColorProfile w, int value) {
        // big endian writer
        byte hi = (byte) ((value & 0xFFFF) / 256);
        byte lo = (byte) ((value & 0xFFFF) % 256);
        w.writeByte(hi);
        w.writeByte(lo);
    }
}
