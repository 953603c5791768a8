/*
 * Mutable settings shared by the encoding classes: symbol size, bit depth, channel count, mode,
 * header and per-channel scale ratios. computeScaling derives the largest ratio in each direction
 * and the per-channel sample counts from the ratios and the symbol size. The ratio arrays and
 * channel count must therefore be set before calling it, and the maxima and step arrays read by
 * the resampler come from it unless set directly.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;

public class SymbolParams {
  private int symbolWidth;

  public final int getSymbolWidth() {
    return symbolWidth;
  }

  public final void setSymbolWidth(int value) {
    symbolWidth = value;
  }

  private int symbolHeight;

  public final int getSymbolHeight() {
    return symbolHeight;
  }

  public final void setSymbolHeight(int value) {
    symbolHeight = value;
  }

  private int bitDepth;

  public final int getBitDepth() {
    return bitDepth;
  }

  public final void setBitDepth(int value) {
    bitDepth = value;
  }

  private int tileWidth;

  public final int getTileWidth() {
    return tileWidth;
  }

  public final void setTileWidth(int value) {
    tileWidth = value;
  }

  private int channelCount;

  public final int getChannelCount() {
    return channelCount;
  }

  public final void setChannelCount(int value) {
    channelCount = value;
  }

  private int blockRows;

  public final int getBlockRows() {
    return blockRows;
  }

  public final void setBlockRows(int value) {
    blockRows = value;
  }

  private int mode;

  public final int getMode() {
    return mode;
  }

  public final void setMode(int value) {
    mode = value;
  }

  private SymbolHeader header;

  public final SymbolHeader getHeader() {
    return header;
  }

  public final void setHeader(SymbolHeader value) {
    header = value;
  }

  /**
   * Chooses how extractBlocks reduces samples below 8 bits: 0 keeps the high bits, 1 the low bits,
   * other values throw.
   */
  private int frameIndex = 0;

  public final int getFrameIndex() {
    return frameIndex;
  }

  public final void setFrameIndex(int value) {
    frameIndex = value;
  }

  private byte[] scaleNumerators;

  public final byte[] getScaleNumerators() {
    return scaleNumerators;
  }

  public final void setScaleNumerators(byte[] value) {
    scaleNumerators = value;
  }

  private byte[] scaleDenominators;

  public final byte[] getScaleDenominators() {
    return scaleDenominators;
  }

  public final void setScaleDenominators(byte[] value) {
    scaleDenominators = value;
  }

  /**
   * Stored as a byte, so readers mask with 255 to treat values up to 255 as unsigned.
   */
  private byte maxNumerator;

  public final byte getMaxNumerator() {
    return maxNumerator;
  }

  public final void setMaxNumerator(byte value) {
    maxNumerator = value;
  }

  public byte maxDenominator;

  public final byte getMaxDenominator() {
    return maxDenominator;
  }

  public final void setMaxDenominator(byte value) {
    maxDenominator = value;
  }

  private int[] horizontalSteps;

  public final int[] getHorizontalSteps() {
    return horizontalSteps;
  }

  public final void setHorizontalSteps(int[] value) {
    horizontalSteps = value;
  }

  private int[] verticalSteps;

  public final int[] getVerticalSteps() {
    return verticalSteps;
  }

  public final void setVerticalSteps(int[] value) {
    verticalSteps = value;
  }

  public final void computeScaling() {
    // Maxima start at 0, so they stay 0 when every ratio is 0 or channelCount is 0.
    int maxNum = 0;
    int maxDen = 0;
    for (int i = 0; i < getChannelCount(); i++) {
      // Ratios are masked to unsigned before comparing, so a stored byte for 200 still counts as
      // 200.
      if ((getScaleNumerators()[i] & 255) > maxNum) {
        maxNum = getScaleNumerators()[i] & 255;
      }

      if ((getScaleDenominators()[i] & 255) > maxDen) {
        maxDen = getScaleDenominators()[i] & 255;
      }

    }

    setMaxNumerator((byte) maxNum);
    setMaxDenominator((byte) maxDen);
    setHorizontalSteps(new int[getChannelCount()]);
    setVerticalSteps(new int[getChannelCount()]);
    for (int i = 0; i < getChannelCount(); i++) {
      // Samples per row for this channel, rounded up: a width of 11 with ratio 1 against a maximum
      // of 2 gives 6.
      getHorizontalSteps()[i] =
          IntMath.ceilDiv((getScaleNumerators()[i] & 255) * getSymbolWidth(), maxNum);
      // Same rule for rows, using the denominators and the symbol height.
      getVerticalSteps()[i] =
          IntMath.ceilDiv((getScaleDenominators()[i] & 255) * getSymbolHeight(), maxDen);
    }

  }
}
