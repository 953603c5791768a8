package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

/**
 * An LZW decoder that reads the compressed data without block size prefixes.
 */
public class RawLzwDecoder extends BufferedLzwDecoder {
  /**
   * Initializes a new instance from the principal stream.
   * @param container          The container data stream from where LZW data will be
   *                              read.
   * @param tableBitsSize The fixed size for compression block.
   */
  public RawLzwDecoder(OffsetStream container, int tableBitsSize) {
    super(container, tableBitsSize, 1, 0);
  }

  @Override protected ColorSetting fillBuffer() {
    int cKByte;
    cKByte = this.getSource().readInto(this.getBuffer(), 0,
            this.getBuffer().length);
    ColorSetting s = new ColorSetting();
    s.enabled = true;
    s.level = cKByte;
    return s;
  }
}
