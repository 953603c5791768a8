/*
 * Converts interleaved CMYK pixels to RGB with a plain product formula, then maps each RGB triple
 * through the yccLookup table inherited from RgbToYCbCrTableBase, writing three bytes per pixel.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToRgbLutConverter extends RgbToYCbCrTableBase {

	@Override
	protected void convertLine(byte[] sourceData, int sourceOffset,
			int startSourceBit, int width, int height, byte[] outputData,
			int startDestOffset, int destLineIncrement) {
		// Converts CMYK to RGB, then maps RGB through the YCbCr lookup tables.
		for (int y = 0; y < height; y++) {
			int sPos = sourceOffset + sourceLineSize * y;
			int dPos = startDestOffset + y * destLineIncrement;

			for (int x = 0; x < width; x++) {
				int sp = sPos + x * sourcePalette.getChannelCount();

				// Because c is later used as 1 - c, red reduces to C byte × K byte / 255; for
				// example, C 128 and K 255 give 255 × 0.502 × 1 ≈ 128.
				double c = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double m = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double y_ = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double k = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				byte r = TypeUtil.toByte(
						Double.valueOf(MathHelper.max(0.0,
								MathHelper.min(255.0, 255.0 * (1.0 - c)
										* (1.0 - k)))), 14);
				byte g = TypeUtil.toByte(
						Double.valueOf(MathHelper.max(0.0,
								MathHelper.min(255.0, 255.0 * (1.0 - m)
										* (1.0 - k)))), 14);
				byte b = TypeUtil.toByte(
						Double.valueOf(MathHelper.max(0.0,
								MathHelper.min(255.0, 255.0 * (1.0 - y_)
										* (1.0 - k)))), 14);

				// Each output byte sums three table entries, one from the 256-entry block selected
				// by r, g and b, and keeps only the bits above the low 16.
				outputData[dPos++] = (byte) ((yccLookup[0 + (r & 0xff)]
						+ yccLookup[256 + (g & 0xff)] + yccLookup[512
						+ (b & 0xff)]) >> 16);
				outputData[dPos++] = (byte) ((yccLookup[768 + (r & 0xff)]
						+ yccLookup[1024 + (g & 0xff)] + yccLookup[1280
						+ (b & 0xff)]) >> 16);
				outputData[dPos++] = (byte) ((yccLookup[1280 + (r & 0xff)]
						+ yccLookup[1536 + (g & 0xff)] + yccLookup[1792
						+ (b & 0xff)]) >> 16);
			}
		}
	}

}
