/*
 * Inflates one compressed segment taken from a BitmapProvider into a caller's array, either as a
 * zlib stream with a two-byte header and a four-byte Adler-32 trailer or as raw deflate data. Each
 * decompress call builds a new OffsetStream and Inflater over the segment's bytes, so no input
 * state carries from one call to the next. The result comes back as a ColorSetting: level holds
 * the number of bytes inflated, and enabled reports whether decoding finished.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.BitmapProvider;
import com.aspose.nodejs.barcode.internal.exception.EndOfStreamException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;

public class ZlibDecoder
{
    /**
     * Entry n equals 256 << n, so CINFO 7 maps to 32768.
     */
    private static final int[] WINDOW_SIZES = { 256, 512, 1024, 2048, 4096, 8192, 16384, 32768 };
    private final boolean wrapped;
    private final BitmapProvider source;
    private OffsetStream reader;
    private long adler;
    /**
     * Reused, first for the 2 header bytes and then for the 4 trailer bytes.
     */
    private byte[] headerBuffer = new byte[4];
    private boolean presetDictionary;
    /**
     * When false, a header with FDICT set is rejected with NotSupportedException.
     */
    private boolean presetAllowed = true;
    private Inflater inflater;

    public ZlibDecoder(BitmapProvider source, boolean wrapped)
    {
        this.source = source;
        this.wrapped = wrapped;
    }

    public boolean hasPresetDictionary() {
        return presetDictionary;
    }

    public boolean isPresetAllowed() {
        return presetAllowed;
    }

    public void reset() {
    }

    /**
     * A segment with a nonzero length is not decoded; the result is disabled and carries the
     * segment's tag. Otherwise a new reader and Inflater are built over segment.data before the
     * wrapped or raw path runs.
     */
    public ColorSetting decompress(byte[] targetBuffer, int targetBufferStart, int targetBufferLength)
    {
        SegmentBuffer segment = this.source.getBitmap();
        if (segment.length != 0) {
            ColorSetting result2 = new ColorSetting();
            result2.enabled = false;
            result2.label = segment.tag;
            return result2;
        }
        this.reader = new OffsetStream(new ByteStream(segment.data, 0, segment.offset));
        this.inflater = new Inflater(this.reader);
        this.inflater.initialize();

        return wrapped ? decodeZlib(targetBuffer, targetBufferStart, targetBufferLength) : decodeRaw(targetBuffer, targetBufferStart, targetBufferLength);
    }

    private ColorSetting decodeZlib(byte[] targetBuffer, int targetBufferStart, int targetBufferLength) {
        adler = 1L;

        if (this.reader.readInto(this.headerBuffer, 0, 2) != 2) {
            throw new EndOfStreamException("Can't read the header bytes.");
        }

        int cmf = this.headerBuffer[0] & 0xFF;

        byte cm = (byte)(cmf & 0xF);
        byte cinfo = (byte)((cmf & 0xF0) >> 4);

        int flg = this.headerBuffer[1] & 0xFF;

        byte fdict = (byte)((flg & 0x20) >> 5);

        // Example: bytes 0x78 0x9C give 30876 = 31 * 996, so the check passes; CM is 8, CINFO is 7
        // and FDICT is 0.
        int header = cmf << 8 | flg;

        if (header % 31 != 0) {
            throw new InvalidOperationException("DeflateCompressorException: Check bits for CMF and FLG error");
        }

        presetDictionary = (fdict & 0xFF) > 0;

        if ((presetDictionary) && (!this.presetAllowed)) {
            throw new NotSupportedException("Preset dictionary not supported.");
        }

        ColorSetting result = new ColorSetting();
        switch (cm & 0xFF) {
            case 8:
                if ((cinfo & 0xFF) > 7) {
                    throw new InvalidOperationException("DeflateCompressorException: Window size value must be less than or equal to 7.");
                }

                int windowSize = WINDOW_SIZES[cinfo & 0xFF];
                // The count passed is targetBufferLength - targetBufferStart, so
                // targetBufferLength acts as an end index; decodeRaw does the same.
                int bytesRead = this.inflater.inflate(targetBuffer, targetBufferStart, targetBufferLength - targetBufferStart);

                // adler restarts at 1 on each call and covers only the bytes this call produced.
                // When the inflater has not finished, the trailer is left unread and the result is
                // disabled.
                if (this.inflater.isFinished())
                {

                    this.adler = Adler32.update(this.adler, targetBuffer, targetBufferStart, bytesRead);

                    result.level = bytesRead;

                    if (this.reader.readInto(this.headerBuffer, 0, 4) != 4) {
                        throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
                    }

                    // The Adler-32 trailer is stored big-endian
                    boolean checksumMatches = (int)(this.adler & 255L) == (this.headerBuffer[3] & 0xFF)
                            && (int)(this.adler >> 8 & 255L) == (this.headerBuffer[2] & 0xFF)
                            && (int)(this.adler >> 16 & 255L) == (this.headerBuffer[1] & 0xFF)
                            && (int)(this.adler >> 24 & 255L) == (this.headerBuffer[0] & 0xFF);

                    if (!checksumMatches)
                    {
                        throw new InvalidOperationException("DeflateCompressorException: Incorrect checksum.");
                    }

                    result.enabled = true;
                } else {
                    result.enabled = false;
                }

                break;
            // The reserved method 15 throws NotSupportedException, and any other value except 8
            // throws InvalidOperationException.
            case 15:
                throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
            default:
                throw new InvalidOperationException("DeflateCompressorException: Unknown compression method.");
        }

        return result;
    }

    /**
     * Raw data has no header, trailer or checksum, and the result is enabled whether or not the
     * inflater reached the end of the stream.
     */
    private ColorSetting decodeRaw(byte[] targetBuffer, int targetBufferStart, int targetBufferLength) {
        ColorSetting result = new ColorSetting();
        int start = targetBufferStart;
        int count = targetBufferLength - start;

        int bytesRead = this.inflater.inflate(targetBuffer, start, count);

        result.level = bytesRead;

        result.enabled = true;
        return result;
    }
}
