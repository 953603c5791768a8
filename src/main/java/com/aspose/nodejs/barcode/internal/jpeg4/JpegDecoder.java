/*
 * Decodes a losslessly coded JPEG marker stream into one byte array per color channel. decode
 * first calls skipSegments, which checks the start marker and walks the segments before the first
 * scan; frame-header and LSE segments fill the shared SymbolParams and ignored segments are
 * skipped. It then reads the scan header, sizes each channel buffer from the sampling factors and
 * the region, and passes the coded data to a LosslessDecoder. Mode 0 uses one scan per channel,
 * and modes 1 and 2 use one interleaved scan. After each scan the stream is rewound by what the
 * bit reader read ahead, so the next header lines up.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class JpegDecoder {
    // Fields
    private SymbolParams header;
    /**
     * Rectangle to decode. While it is empty, decode widens it to the full frame size taken from
     * the frame header, and its width also feeds the tile width set in readScanHeader.
     */
    private Rect region = new Rect();

    // Properties
    public final SymbolParams getHeader() {
        return this.header;
    }

    public final void setHeader(SymbolParams value) {
        this.header = value;
    }

    public final Rect getRegion() {
        return this.region;
    }

    // Methods
    public JpegDecoder() {
        this.header = new SymbolParams();
    }

    /**
     * Copies rc into the stored region, so it must be called before decode to limit the output to
     * that rectangle.
     */
    public final void applyRegionTo(final Rect rc) {
        rc.cloneTo(this.region);
    }

    /**
     * Returns one array per channel, holding subWidth*subHeight*bytesPerSample bytes of that
     * channel's samples inside the region. The stream must be positioned at the start marker.
     */
    public final byte[][] decode(final StreamContainer reader) {
        this.skipSegments(reader);

        // if region not is set, pick the whole image
        if (this.region.isEmpty())
            this.region = new Rect(0, 0, this.header.getSymbolWidth(), this.header.getSymbolHeight());

        byte[][] rv = new byte[this.header.getChannelCount()][];
        // The scan header is read only after the region is fixed, because readScanHeader derives
        // the tile width from the region width.
        this.readScanHeader(true, reader);

        // In mode 0 each channel has its own scan and SOS header. skipSegments already reached the
        // first header, and the rest are read between channels.
        if (this.header.getMode() == 0) {
            for (int c = 0; c < this.header.getChannelCount(); ++c) {
                // Scales the region by the channel's sampling factor over the largest factor and
                // rounds up: factor 1 of max 2 with width 101 gives ceilDiv(101, 2) = 51. Bytes
                // per sample round the bit depth up, so 12-bit samples take 2 bytes.
                int subWidth = IntMath.ceilDiv((this.header.getScaleNumerators()[c] & 255)
                        * this.region.getWidth(), this.header.getMaxNumerator() & 255);
                int subHeight = IntMath.ceilDiv(
                        (this.header.getScaleDenominators()[c] & 255)
                                * this.region.getHeight(),
                        this.header.getMaxDenominator() & 255);
                rv[c] = new byte[bufferSize(subWidth, subHeight,
                        (this.header.getBitDepth() + 7) / 8)];

                CompressedBitReader stm = new CompressedBitReader(reader);
                RowListener rowFact = SegmentWriterBase.createSource(
                        c, rv[c], 0, this.header, subWidth);
                createScanDecoder(this.header, this.header.getHeader(), stm).decodeRunLine(c, rowFact, this.region.copy());

                // The bit reader may have pulled bytes past the end of the scan. Stepping back by
                // its remainder puts the stream on the next marker, which readScanHeader then
                // checks for FF DA.
                reader.setPosition(reader.getPosition() - stm.bitsRemaining());
                // No scan header follows the last channel's scan.
                if (c < this.header.getChannelCount() - 1)
                    this.readScanHeader(false, reader);
            }
        } else {
            // The interleaved modes decode every channel from a single scan, so all sinks are
            // built first and handed to the decoder together.
            RowListener[] sinks = new RowListener[this.header.getChannelCount()];

            for (int c = 0; c < this.header.getChannelCount(); ++c) {

                int subWidth = IntMath.ceilDiv((this.header.getScaleNumerators()[c] & 255)
                        * this.region.getWidth(), this.header.getMaxNumerator() & 255);
                int subHeight = IntMath.ceilDiv(
                        (this.header.getScaleDenominators()[c] & 255)
                                * this.region.getHeight(),
                        this.header.getMaxDenominator() & 255);
                rv[c] = new byte[bufferSize(subWidth, subHeight,
                        (this.header.getBitDepth() + 7) / 8)];
                sinks[c] = SegmentWriterBase.createSource(
                        c, rv[c], 0, this.header, subWidth);
            }

            CompressedBitReader reader2 = new CompressedBitReader(reader);
            ChannelEncoder dec = createScanDecoder(this.header, this.header.getHeader(), reader2);
            // Mode 1 interleaves channels line by line and mode 2 sample by sample. Any other mode
            // byte from the scan header is rejected.
            switch (this.header.getMode()) {
                case 1:
                    dec.decodeLineInterleaved(sinks, this.region.copy());
                    break;
                case 2:
                    dec.decodeSampleInterleaved(sinks, this.region.copy());
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            reader.setPosition(reader.getPosition() - reader2.bitsRemaining());
        }

        return rv;
    }

    // Methods
    public final void skipSegments(final StreamContainer reader) {
        // The stream must begin with FF D8. Anything else fails here, including an undefined code,
        // which readMarker turns into 1.
        byte mkr = readMarker(reader);
        if (mkr != 0xFFFFFFD8) // classic jpeg marker, 0xFF 0xD8
            throw new XmpException("Invalid compressed data");

        // Consumes segments up to the first SOS marker and leaves the stream just after its code,
        // so the first scan header is read without checking the marker again.
        while (true) {
            mkr = readMarker(reader);
            if (mkr == (byte) 0xFFFFFFDA)
                break;

            int skip = readUnsignedShort(reader);
            // The length field counts its own two bytes, so the handler's bytes plus 2 are
            // subtracted and the rest is skipped. A 3-channel frame header has length 17, the
            // handler reads 15, and 0 remains. A negative rest means the handler read past the
            // segment.
            skip -= skipMarkerSegment(mkr, reader) + 2;
            if (skip < 0) {
                throw new XmpException("InvalidCompressedData");
            }
            // Skips the unread rest of the segment, which for an ignored marker is its whole
            // payload.
            reader.seek(skip, 1);
        }
    }

    /**
     * isFirst is true only right after skipSegments, which already consumed the SOS marker code.
     * Every later scan must start with FF DA.
     */
    public final void readScanHeader(boolean isFirst, final StreamContainer reader) {
        if (!isFirst) {
            if (reader.readByte() != 255)
                throw new XmpException("Missing JPEG SOS marker");
            if (reader.readByte() != 0xDA)
                throw new XmpException("Missing JPEG SOS marker");
        }
        readUnsignedShort(reader); // segment length
        int componentCount = reader.readByte();
        // A scan must name either one channel or every channel, and other counts are refused. The
        // selector bytes that follow are read and ignored.
        if (componentCount != 1 && componentCount != this.header.getChannelCount())
            throw new XmpException("Parameter value not supported");

        for (int i = 0; i < componentCount; ++i) {
            reader.readByte(); // component selector
            reader.readByte(); // ht/quantization table selector
        }

        // These bytes are the ones JpegSegment.buildScanHeader writes as scanLength and ptr. Here
        // they become the block rows and the interleave mode, and the third byte must be zero.
        this.header.setBlockRows(reader.readByte());
        this.header.setMode(reader.readByte());
        if (reader.readByte() != 0)
            throw new XmpException("InvalidCompressedData");

        // Set only while the tile width is still 0: one channel in mode 0, or all channels
        // otherwise, times region width times bytes per sample. With mode 1, 3 channels, width 100
        // and 8-bit depth this gives 3*100*1 = 300.
        if (this.header.getTileWidth() == 0) {
            // build tile width here
            int tw = this.region.getWidth();
            int pm = this.header.getMode() == 0 ? 1 : this.header
                    .getChannelCount();

            this.header.setTileWidth(pm * tw * ((this.header.getBitDepth() + 7) / 8));
        }
    }

    /**
     * Builds a decoder over the bit reader using a frame header derived from the params. It then
     * attaches the SymbolHeader the params currently hold, which readLseSegment replaces whenever
     * an LSE segment is read.
     */
    private static LosslessDecoder createScanDecoder(SymbolParams header,
            SymbolHeader prevLineHeader, DecoderListener reader) {
        final JpegFrameHeader frame = ChannelEncoder.createFrameHeader(header);
        LosslessDecoder dec = new LosslessDecoder(frame, header, reader);
        dec.setHeader(prevLineHeader);
        return dec;
    }

    /**
     * Multiplies in long so that a product above Integer.MAX_VALUE is rejected instead of
     * wrapping. Negative dimensions are refused too.
     */
    private static int bufferSize(int width, int height, int bytesPerSample) {
        long size = (long) width * height * bytesPerSample;
        if (width < 0 || height < 0 || size > Integer.MAX_VALUE)
            throw new XmpException("InvalidCompressedData");
        return (int) size;
    }

    /**
     * Big-endian: the first byte is the high byte, so 0x01 0x2C gives 300.
     */
    private static int readUnsignedShort(final StreamContainer reader) {
        return reader.readByte() << 8 | reader.readByte();
    }

    /**
     * Requires an FF byte, skips any further FF fill bytes, and returns the next code as a signed
     * byte if JpegMarker defines it. Undefined codes come back as 1, which both callers reject.
     */
    private byte readMarker(final StreamContainer reader) {
        if (reader.readByte() != 255)
            throw new XmpException(
                    "Expected JPEG Marker start byte 0xFF ");
        int mkr;
        do
            mkr = reader.readByte();
        while (mkr == 255);

        if (EnumBase.isDefined(
                TypeUtil.typeOf(JpegMarker.class), (byte) mkr))
            return (byte) mkr;

        return 1;
    }

    /**
     * Returns how many payload bytes the handler read after the length field. The constants are
     * sign-extended codes F8 (LSE), F7 (frame header), EE and E2. EE and E2 consume nothing, so
     * their whole payload is skipped, and any other code is an error.
     */
    private int skipMarkerSegment(byte mkr, final StreamContainer reader) {
        switch (mkr) {
            case (byte) 0xFFFFFFF8:
                return this.readLseSegment(reader);
            case (byte) 0xFFFFFFF7:
                return this.readFrameHeader(reader);
            case (byte) 0xFFFFFFEE:
            case (byte) 0xFFFFFFE2:
                // ignore
                return 0;
            default:
                throw new XmpException(StringUtil.concatObjects(new Object[]{
                "Unknown/unsupported JPEG marker ", Integer.valueOf(mkr & 0xFF), " encountered."}));
        }
    }

    /**
     * Only LSE type 1 is accepted. It replaces the params' SymbolHeader with five big-endian
     * 16-bit values, and the 11 returned is the type byte plus 5*2 value bytes.
     */
    private int readLseSegment(final StreamContainer reader) {
        int id = reader.readByte();
        switch (id) {
            case 0x01:
                this.header.setHeader(new SymbolHeader());
                this.header.getHeader().setMarginLeft(readUnsignedShort(reader));
                this.header.getHeader().setMarginTop(readUnsignedShort(reader));
                this.header.getHeader().setMarginRight(readUnsignedShort(reader));
                this.header.getHeader().setMarginBottom(readUnsignedShort(reader));
                this.header.getHeader().setMarginExtra(readUnsignedShort(reader));
                break;
            default:
                throw new XmpException(StringUtil.concatAll(new String[]{
                "Unknown/unsupported LSE type ", IntFormatter.toString(id),
                " encountered. Only X'01' is supported."}));
        }

        return 11; // marker id and payload
    }

    /**
     * Each sampling byte holds the horizontal factor in its high nibble and the vertical factor in
     * its low nibble. For example 0x21 stores numerator 2 and denominator 1, and a zero in either
     * nibble is rejected. computeScaling runs only after every channel's factors are stored.
     */
    private int readFrameHeader(final StreamContainer reader) {
        // precision
        this.header.setBitDepth(reader.readByte());
        if (this.header.getBitDepth() <= 0 || this.header.getBitDepth() > 255)
            throw new XmpException("InvalidCompressedData");
        // number of lines
        this.header.setSymbolHeight(readUnsignedShort(reader));
        // line width
        this.header.setSymbolWidth(readUnsignedShort(reader));
        // component count (color channel count)
        this.header.setChannelCount(reader.readByte());
        if (this.header.getChannelCount() <= 0 || this.header.getChannelCount() > 255)
            throw new XmpException("InvalidCompressedData");

        this.header.setScaleNumerators(new byte[this.header.getChannelCount()]);
        this.header.setScaleDenominators(new byte[this.header.getChannelCount()]);

        for (int i = 0; i < this.header.getChannelCount(); ++i) {
            reader.readByte(); // color component id
            int samplingFactor = reader.readByte(); // sampling factors
            if ((samplingFactor >> 4 & 15) == 0 || (samplingFactor & 15) == 0)
                throw new XmpException("InvalidCompressedData");
            reader.readByte(); // quantization table selector
            this.header.getScaleNumerators()[i] = (byte) (samplingFactor >> 4 & 15);
            this.header.getScaleDenominators()[i] = (byte) (samplingFactor & 15);
        }

        this.header.computeScaling();

        // Six bytes for precision, height, width and count, plus three per channel: 15 for three
        // channels.
        return 6 + (this.header.getChannelCount() * 3);
    }
}
