/*
 * Maps the compression code in TiffOptions to a TiffImageDecoder for the given width and height.
 * Codes 1, 2 to 4, 6 and 7, and 32773 get a decoder built from the options alone. Codes 5, 8 and
 * 32946 get one that is further configured from the options' sample layout. Any other code throws
 * ArgumentOutOfRangeException naming the compression.
 */
package com.aspose.nodejs.barcode.internal.tiff4;

import com.aspose.nodejs.barcode.internal.decode2.BlockCcittEncoder;
import com.aspose.nodejs.barcode.internal.decode2.CcittEncoder;
import com.aspose.nodejs.barcode.internal.decode2.CodedStripDecoder;
import com.aspose.nodejs.barcode.internal.decode2.FaxEncoder;
import com.aspose.nodejs.barcode.internal.decode2.PackBitsStripDecoder;
import com.aspose.nodejs.barcode.internal.decode2.RawStripDecoder;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff8.TiffOptions;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;

class TiffDecoderFactory {
    public static TiffImageDecoder createDecoder(TiffOptions tiffOptions, int width, int height) {
        TiffImageDecoder faxEncoder;
        switch (tiffOptions.getCompression()) {
            case 1:
                faxEncoder = new RawStripDecoder(tiffOptions, width, height);
                break;
            case 2:
            case 3:
            case 4:
                faxEncoder = new CcittEncoder(tiffOptions, width, height);
                break;
            case 5:
                CodedStripDecoder codedStripDecoder = new CodedStripDecoder(tiffOptions, width, height);
                // The setters receive, in this order: the predictor, the samples per pixel and the
                // first bits-per-sample entry (both masked as unsigned 16-bit), the sample count
                // per row, and a fixed 8. For width 100 and 3 samples per pixel, the row value is
                // 300.
                codedStripDecoder.setBitDepth(tiffOptions.getPredictor());
                codedStripDecoder.setSamplesPerPixel(tiffOptions.getSamplesPerPixel() & 65535);
                codedStripDecoder.setPosition(tiffOptions.getBitsPerSample()[0] & 65535);
                codedStripDecoder.setPredictor(width * (tiffOptions.getSamplesPerPixel() & 65535));
                codedStripDecoder.setTop(8);
                faxEncoder = codedStripDecoder;
                break;
            case 6:
            case 7:
                faxEncoder = new FaxEncoder(tiffOptions, width, height);
                break;
            case 8:
            case 32946:
                int mode = 1;
                BlockCcittEncoder blockCcittEncoder = new BlockCcittEncoder(tiffOptions, width, height, true);
                // Receives the masked samples per pixel, the first bits-per-sample entry, and
                // width times samples per pixel, the same layout values as the code-5 branch.
                blockCcittEncoder.setBlockIndex(tiffOptions.getSamplesPerPixel() & 65535);
                blockCcittEncoder.setPosition(tiffOptions.getBitsPerSample()[0] & 65535);
                blockCcittEncoder.setColumnIndex(width * (tiffOptions.getSamplesPerPixel() & 65535));
                faxEncoder = blockCcittEncoder;
                break;
            case 32773:
                faxEncoder = new PackBitsStripDecoder(tiffOptions, width, height);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringUtil.concatAll(new String[]{"codec not supported - Codec #", EnumFormatter.toName(TiffCompressions.class, tiffOptions.getCompression())}));
        }
        return faxEncoder;
    }
}
