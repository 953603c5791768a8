/*
 * Adds PackBits decompression to the strip decoding done by StripFrame. initDecoder wraps the
 * positioned stream reader in a PackBitsDecoder, and each decodeChunk call pulls the next segment
 * from it and expands it into the caller's buffer. The returned ColorSetting either has enabled
 * set and level holding the number of bytes written, or has enabled cleared and label holding the
 * segment's tag. StripFrame uses this to decide whether to keep reading, pad the strip or throw.
 */
package com.aspose.nodejs.barcode.internal.ccitt;

import com.aspose.nodejs.barcode.internal.codecs.BitmapProvider;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.fax.StreamReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;

public class PackBitsFrame extends StripFrame {
    public PackBitsFrame(TiffOptions options, int width, int height, ColorOptions fillSource) {
        super(options, width, height, fillSource);
    }

    private PackBitsDecoder decoder;

    @Override
    protected void initDecoder(StreamReader reader) {
        // Called each time StripFrame repositions the reader on a strip, so every strip gets a
        // fresh decoder over the same reader.
        this.decoder = new PackBitsDecoder(reader);
    }

    @Override
    protected ColorSetting decodeChunk(byte[] buffer, int count) {
        return this.decoder.decode(buffer);
    }

    private static class PackBitsDecoder {
        private BitmapProvider source;

        public PackBitsDecoder(BitmapProvider source) {
            this.source = source;
        }

        public ColorSetting decode(byte[] output) {
            new ColorSetting();
            SegmentBuffer segmentBuffer = this.source.getBitmap();
            // A non-zero length marks a failed read here, not available data; the tag becomes the
            // error label and enabled=false tells StripFrame to pad or throw.
            if (segmentBuffer.length != 0) {
                ColorSetting result = new ColorSetting();
                result.enabled = false;
                result.label = segmentBuffer.tag;
                return result;
            }
            // Expands the whole segment into output from index 0, and level reports how many bytes
            // were produced.
            int len = unpackBits(segmentBuffer.data, 0, output, 0);
            ColorSetting result = new ColorSetting();
            result.enabled = true;
            result.level = len;
            return result;
        }

        /**
         * Returns the number of bytes written and stops as soon as either the output is full or
         * the input runs out, so truncated input gives a short count rather than an exception.
         * Example: src {2, a, b, c, -2, d} gives a, b, c from the literal run, then three copies
         * of d, for 6 bytes.
         */
        private static int unpackBits(byte[] src, int srcOffset, byte[] dst, int dstOffset) {
            int srcPos = srcOffset;
            int dstPos = dstOffset;

            int dstSize = dst.length;
            int srcSize = src.length;

            while (dstPos < dstSize && srcPos < srcSize) {
                byte header = src[srcPos++];

                // Headers 0 to 127 start a literal run of header + 1 bytes, so 0 copies one byte
                // and 127 copies 128.
                if (header >= 0 && header <= 127) {
                    // The next n + 1 bytes are data
                    for (int n = 0; n < (int)header + 1; n++) {
                        if (dstPos >= dstSize || srcPos >= srcSize) {
                            return dstPos - dstOffset;
                        }
                        dst[dstPos++] = src[srcPos++];
                    }
                } else if (header <= -1 && header >= -127) {
                    // Next byte repeated (1 - n) times.
                    if (srcPos >= srcSize) {
                        return dstPos - dstOffset;
                    }
                    byte data = src[srcPos++];
                    // For header -2, -header + 1 is 3, so the byte is written three times.
                    for (int n = 0; n < (-(int)header) + 1; n++) {
                        if (dstPos >= dstSize) {
                            return dstPos - dstOffset;
                        }
                        dst[dstPos++] = data;
                    }
                }
                // A header of -128 is a no-op: the next byte is the next header.
            }
            return dstPos - dstOffset;
        }
    }
}
