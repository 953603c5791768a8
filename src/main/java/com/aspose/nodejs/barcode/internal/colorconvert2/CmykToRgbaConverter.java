/*
 * Converts interleaved CMYK pixels, optionally followed by a fifth alpha byte, into four-byte RGBA
 * output using the plain product formula without color profiles.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToRgbaConverter extends ColorConverter {

	@Override
	protected void convertLine(byte[] sourceData, int sourceOffset,
			int startSourceBit, int width, int height, byte[] outputData,
			int startDestOffset, int destLineIncrement) {
		// The fourth output byte is the source alpha when present, otherwise opaque.
		boolean alpha = sourcePalette.getChannelCount() == 5;
		for (int y = 0; y < height; y++) {
			int sPos = sourceOffset + sourceLineSize * y;
			int dPos = startDestOffset + y * destLineIncrement;

			for (int x = 0; x < width; x++) {
				int sp = sPos + x * sourcePalette.getChannelCount();

				double c = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double m = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double y_ = 1.0 - (sourceData[sp++] & 0xff) / 255.0;
				double k = 1.0 - (sourceData[sp++] & 0xff) / 255.0;

				// Each channel works out to source byte × K byte / 255, clamped to [0,255]; for C
				// 200 and K 100 that is about 78.4 before byte conversion.
				outputData[dPos++] = TypeUtil.toByte(
						Double.valueOf(clamp(255.0 * (1.0 - c) * (1.0 - k), 0.0, 255.0)),
						14);
				outputData[dPos++] = TypeUtil.toByte(
						Double.valueOf(clamp(255.0 * (1.0 - m) * (1.0 - k), 0.0, 255.0)),
						14);
				outputData[dPos++] = TypeUtil.toByte(
						Double.valueOf(clamp(255.0 * (1.0 - y_) * (1.0 - k), 0.0, 255.0)),
						14);
				// After the four CMYK reads, sp points at the fifth source byte, which is copied
				// only when the source has five channels.
				outputData[dPos++] = (byte) (alpha ? sourceData[sp] : 255);
			}
		}
	}

	private static double clamp(double x, double min, double max) {
		return x < min ? min : (x > max ? max : x);
	}

}
