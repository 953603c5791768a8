/*
 * Holds five margin values and serializes them as one fixed-length segment of 15 bytes: two
 * leading bytes, a 16-bit length, a single 1 byte, then each margin as a big-endian 16-bit value.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

public class SymbolHeader {
  private int marginLeft;

  public final int getMarginLeft() {
    return marginLeft;
  }

  public final void setMarginLeft(int value) {
    marginLeft = value;
  }

  private int marginTop;

  public final int getMarginTop() {
    return marginTop;
  }

  public final void setMarginTop(int value) {
    marginTop = value;
  }

  private int marginRight;

  public final int getMarginRight() {
    return marginRight;
  }

  public final void setMarginRight(int value) {
    marginRight = value;
  }

  private int marginBottom;

  public final int getMarginBottom() {
    return marginBottom;
  }

  public final void setMarginBottom(int value) {
    marginBottom = value;
  }

  private int marginExtra;

  public final int getMarginExtra() {
    return marginExtra;
  }

  public final void setMarginExtra(int value) {
    marginExtra = value;
  }

  static SymbolHeader read(StreamContainer streamContainer) {
    throw new NotImplementedException();
  }

  static void write(StreamContainer streamContainer, SymbolHeader symbolHeader) {
    streamContainer.writeByte((byte) 255);
    streamContainer.writeByte((byte) 248);
    // 13 counts every byte after the first two: 2 for this length, 1 for the next byte and 10 for
    // the five margins.
    writeUInt16(streamContainer, 13);
    streamContainer.writeByte((byte) 1);
    // Only the low 16 bits of each margin are kept, so negative or larger values wrap.
    writeUInt16(streamContainer, symbolHeader.getMarginLeft() & 65535);
    writeUInt16(streamContainer, symbolHeader.getMarginTop() & 65535);
    writeUInt16(streamContainer, symbolHeader.getMarginRight() & 65535);
    writeUInt16(streamContainer, symbolHeader.getMarginBottom() & 65535);
    writeUInt16(streamContainer, symbolHeader.getMarginExtra() & 65535);
  }

  private static void writeUInt16(StreamContainer streamContainer, int i) {
    // High byte first: 300 is written as 1 then 44.
    streamContainer.writeByte((byte) (((i & 65535) >> 8)));
    streamContainer.writeByte((byte) (255 & (i & 65535)));
  }
}
