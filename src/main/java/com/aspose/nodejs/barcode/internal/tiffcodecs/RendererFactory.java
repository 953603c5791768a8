/*
 * Chooses the strip codec used when writing a TIFF frame from the options' compression code,
 * accepting the same codes as the decoder side. Codes 6 and 7 share one codec, and any unknown
 * code throws ArgumentOutOfRangeException naming the code.
 */
package com.aspose.nodejs.barcode.internal.tiffcodecs;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffImageDecoder;
import com.aspose.nodejs.barcode.internal.decode2.FaxEncoder;
import com.aspose.nodejs.barcode.internal.decode2.CodedStripDecoder;
import com.aspose.nodejs.barcode.internal.decode2.PackBitsStripDecoder;
import com.aspose.nodejs.barcode.internal.tiffenums.TiffCompressions;

public class RendererFactory {
  public static TiffImageDecoder createRenderer(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions parms,
                                                int width, int height) {
    switch (parms.getCompression()) {
      case 1:
        return new com.aspose.nodejs.barcode.internal.stripwriters.BilevelRenderer(parms, width, height);
      case 4:
        // fall through
      case 3:
        // fall through
      case 2:
        return new com.aspose.nodejs.barcode.internal.decode2.CcittEncoder(parms, width, height);
      case 8:
        // fall through
      case 32946:
        return initDeflateEncoder(parms, width, height);
      case 6:
        // fall through
      case 7:
        return new FaxEncoder(parms, width, height);
      case 32773:
        return new PackBitsStripDecoder(parms, width, height);
      case 5:
        return initLzwEncoder(parms, width, height);
      default:
        throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{"codec not supported - Codec #",
                EnumFormatter.toName(TiffCompressions.class, parms.getCompression())}));
    }
  }

  /**
   * Deflate codes 8 and 32946 get a codec told its sample layout. That layout is samples per pixel
   * and the first bits-per-sample entry, both as unsigned shorts, and samples per row as width
   * times samples per pixel.
   */
  private static com.aspose.nodejs.barcode.internal.stripwriters.DeflateRenderer initDeflateEncoder(
          com.aspose.nodejs.barcode.internal.tiff8.TiffOptions parms, int width, int height) {
    int useZip = 1;
    com.aspose.nodejs.barcode.internal.stripwriters.DeflateRenderer encoder =
            new com.aspose.nodejs.barcode.internal.stripwriters.DeflateRenderer(parms, width, height, true);
    encoder.setSamplesPerPixel(parms.getSamplesPerPixel() & 0xffff);
    encoder.setBitsPerSample(parms.getBitsPerSample()[0] & 0xffff);
    encoder.setSamplesPerRow(width * (parms.getSamplesPerPixel() & 0xffff));

    return encoder;
  }

  /**
   * LZW code 5 gets a codec configured from the options' predictor, samples per pixel, first
   * bits-per-sample entry and width-based sample count, plus a fixed value of 8.
   */
  private static CodedStripDecoder initLzwEncoder(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions parms, int width,
                                                  int height) {
    CodedStripDecoder encoder = new CodedStripDecoder(parms, width, height);

    encoder.setBitDepth(parms.getPredictor());
    encoder.setSamplesPerPixel(parms.getSamplesPerPixel() & 0xffff);
    encoder.setPosition(parms.getBitsPerSample()[0] & 0xffff);
    encoder.setPredictor(width * (parms.getSamplesPerPixel() & 0xffff));
    encoder.setTop(8);

    return encoder;
  }
}
