/*
 * Chooses, once at construction, the strip decoder for the frame's TIFF compression code and pairs
 * it with a stream container over the source. decode forwards each requested area and scanline
 * writer to that decoder, which reads from the shared container. A compression code missing from
 * the switch raises NotSupportedException, so such a frame fails before any pixels are read.
 */
package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.ccitt.CcittDecoder;
import com.aspose.nodejs.barcode.internal.ccitt.CcittGroupDecoder;
import com.aspose.nodejs.barcode.internal.ccitt.FaxDecoderA;
import com.aspose.nodejs.barcode.internal.ccitt.FaxDecoderB;
import com.aspose.nodejs.barcode.internal.ccitt.PackBitsFrame;
import com.aspose.nodejs.barcode.internal.ccitt.RasterFrame;
import com.aspose.nodejs.barcode.internal.ccitt.TiffJpegFrame;
import com.aspose.nodejs.barcode.internal.codecs.ScanlineWriter;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorOptions;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

/**
 * The stored pixels of one TIFF frame: the stream they lie in and the strip decoder that the
 * frame's compression needs.
 */
public class CodecSource {
    private final StripDecoder codec;
    private final StreamContainer stream;

    public CodecSource(TiffOptions options, int width, int height, ColorProfile stream, ColorOptions colorOptions) {
        this.stream = new StreamContainer(stream, false);
        // The cases follow the TIFF compression codes: 1 uncompressed, 2 to 4 CCITT variants, 5
        // LZW, 6 and 7 JPEG, 8 and 32946 Deflate, 32773 PackBits.
        switch (options.getCompression()) {
            case 1:
                this.codec = new RasterFrame(options, width, height, colorOptions);
                break;
            case 5: {
                FaxDecoderB lzw = new FaxDecoderB(options, width, height, colorOptions);
                // TIFF LZW codes start at 9 bits over a table of 8-bit symbols.
                lzw.setCompressionMode(8);
                this.codec = lzw;
                break;
            }
            case 8:
            // Both Deflate codes share one decoder, built with its extra flag set to true.
            case 32946:
                this.codec = new FaxDecoderA(options, width, height, colorOptions, true);
                break;
            case 32773:
                this.codec = new PackBitsFrame(options, width, height, colorOptions);
                break;
            case 2:
            case 3:
            case 4:
                // The three CCITT codes share one decoder; only the options it receives carry
                // which code is in use.
                this.codec = new CcittDecoder(options, width, height, colorOptions);
                break;
            case 6:
                // Neither JPEG decoder is given the colour options.
                this.codec = new TiffJpegFrame(options, width, height);
                break;
            case 7:
                this.codec = new CcittGroupDecoder(options, width, height);
                break;
            default:
                throw new NotSupportedException("Unsupported compression type " + options.getCompression());
        }
    }

    public StripDecoder getCodec() {
        return this.codec;
    }

    /**
     * Decodes the pixels of the area and hands them to the writer.
     */
    public void decode(ImageCodec area, ScanlineWriter writer) {
        this.codec.decodeStrip(this.stream, area, writer);
    }
}
