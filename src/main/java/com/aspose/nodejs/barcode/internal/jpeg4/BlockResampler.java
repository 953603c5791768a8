/*
 * Converts between interleaved pixel rows and per-channel sample planes for a scaled,
 * multi-channel symbol. extractBlocks pulls each channel of a rectangle out of interleaved pixels,
 * pads it to the scaling alignment by repeating edge samples, and reduces samples below 8 bits. It
 * then averages each plane down to that channel's resolution through downsampleBlock. scaleBlocks
 * goes the other way, expanding each reduced plane back to the rectangle size by nearest-sample
 * lookup. Both read the channel ratios, their maxima and the step counts from SymbolParams, so
 * those must be set first, as computeScaling does.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.jpegutil.IntMath;

public class BlockResampler {
  public static byte[][] extractBlocks(byte[] pixels, int start, SymbolParams symbolparams, Rect rect) {
    int channelCount = symbolparams.getChannelCount();
    int paddedWidth =
        IntMath.alignUp(
            rect.getWidth(),
            symbolparams.getMaxNumerator() & 255);
    int paddedHeight =
        IntMath.alignUp(
            rect.getHeight(),
            symbolparams.getMaxDenominator() & 255);
    // One scratch plane reused by every channel, which works because downsampleBlock returns a new
    // array in both branches rather than the block itself.
    byte[] block = new byte[paddedWidth * paddedHeight];
    byte[][] result = new byte[channelCount][];
    // Index of the rect's top-left pixel: with x=2, y=1, symbol width 10 and 3 channels it is
    // start + 36.
    int row = start + (rect.getY() * symbolparams.getSymbolWidth() + rect.getX()) * channelCount;
    // Samples to skip from the end of one rect row to the start of the next; a rect 4 wide in a
    // 10-wide symbol with 3 channels skips 18.
    int symbolWidth = (symbolparams.getSymbolWidth() - rect.getWidth()) * channelCount;
    for (int channel = 0; channel < channelCount; channel++) {
      int target = 0;
      int sourceIndex = row + channel;
      for (int y = 0; y < rect.getHeight(); y++) {
        for (int x = 0; x < rect.getWidth(); x++) {
          block[target] = pixels[sourceIndex];
          target++;
          sourceIndex += channelCount;
        }

        // pad the row to the padded width with its last sample
        byte last = block[target - 1];
        int width = rect.getWidth();
        while (width < paddedWidth) {
          block[target] = last;
          width++;
          target++;
        }

        sourceIndex += symbolWidth;
      }

      // repeat the last row down to the padded height
      int lastRow = (rect.getHeight() - 1) * paddedWidth;
      // Write position for the first padding row, just past the last real row; each copy repeats
      // that last row.
      int height = lastRow + paddedWidth;
      for (int y = rect.getHeight(); y < paddedHeight; y++) {
        System.arraycopy(block, lastRow, block, height, paddedWidth);
        height += paddedWidth;
      }

      if (symbolparams.getBitDepth() < 8) {
        int frameIndex = symbolparams.getFrameIndex();
        if (frameIndex == 0) {
          // frameIndex 0 keeps the high bits: depth 4 shifts by 4, so 200 becomes 12.
          int shift = 8 - symbolparams.getBitDepth();
          for (int k = 0; k < block.length; k++) {
            block[k] =
                (byte) ((block[k] & 255) >> shift);
          }
        } else if (frameIndex == 1) {
          // frameIndex 1 keeps the low bits: depth 4 masks with 15, so 200 becomes 8.
          int mask = (1 << symbolparams.getBitDepth()) - 1;
          for (int k = 0; k < block.length; k++) {
            block[k] = (byte) (block[k] & 255 & mask);
          }
        } else {
          throw new ArgumentOutOfRangeException();
        }
      }

      result[channel] = downsampleBlock(block, paddedWidth, paddedHeight, channel, symbolparams);
    }

    return result;
  }

  public static byte[][] scaleBlocks(
      byte[][] blocks, SymbolParams symbolparams, Rect rect) {
    byte[][] result = new byte[symbolparams.getChannelCount()][];
    for (int channel = 0; channel < symbolparams.getChannelCount(); channel++) {
      byte[] scaled = new byte[rect.getWidth() * rect.getHeight()];
      // Expansion factors, the number of output columns and rows that share one reduced sample; a
      // channel ratio of 1 against a maximum of 2 gives 2.
      int maxNumerator =
          (symbolparams.getMaxNumerator() & 255)
              / (symbolparams.getScaleNumerators()[channel] & 255);
      int maxDenominator =
          (symbolparams.getMaxDenominator() & 255)
              / (symbolparams.getScaleDenominators()[channel] & 255);
      // Row length of the reduced plane, the rect width scaled by the channel ratio and rounded
      // up, so a width of 5 at half rate gives 3.
      int stride =
          IntMath.ceilDiv(
              rect.getWidth()
                  * (symbolparams.getScaleNumerators()[channel] & 255),
              symbolparams.getMaxNumerator() & 255);
      for (int y = 0; y < rect.getHeight(); y++) {
        for (int x = 0; x < rect.getWidth(); x++) {
          scaled[y * rect.getWidth() + x] =
              blocks[channel][y / maxDenominator * stride + x / maxNumerator];
        }
      }

      result[channel] = scaled;
    }

    return result;
  }

  private static byte[] downsampleBlock(
      byte[] block, int width, int height, int channel, SymbolParams symbolparams) {
    byte[] result;
    if (symbolparams.getScaleNumerators()[channel] == symbolparams.getMaxNumerator()
        && symbolparams.getScaleDenominators()[channel]
            == symbolparams.getMaxDenominator()) {
      result = new byte[block.length];
      System.arraycopy(block, 0, result, 0, block.length);
    } else {
      result =
          new byte
              [(width
                          * (symbolparams.getScaleNumerators()[channel] & 255)
                          / (symbolparams.getMaxNumerator() & 255))
                      * (height
                          * (symbolparams.getScaleDenominators()[channel] & 255)
                          / (symbolparams.getMaxDenominator() & 255))];
      int xFactor =
          (symbolparams.getMaxNumerator() & 255)
              / (symbolparams.getScaleNumerators()[channel] & 255);
      int yFactor =
          (symbolparams.getMaxDenominator() & 255)
              / (symbolparams.getScaleDenominators()[channel] & 255);
      int area = xFactor * yFactor;
      int target = 0;
      // Each output sample is the truncated mean of an xFactor by yFactor box; with 2 by 2 boxes,
      // 10, 11, 12 and 13 average to 11.
      for (int y = 0; y < symbolparams.getVerticalSteps()[channel]; y++) {
        int rowStart = y * yFactor * width;
        for (int x = 0; x < symbolparams.getHorizontalSteps()[channel];
            x++) {
          int sum = 0;
          int index = rowStart + x * xFactor;
          for (int dy = 0; dy < yFactor; dy++) {
            for (int dx = 0; dx < xFactor; dx++) {
              sum +=
                  block[index + dx]
                      & 255;
            }

            index += width;
          }

          int average = sum / area;
          result[target] = (byte) average;
          target++;
        }
      }
    }

    return result;
  }
}
