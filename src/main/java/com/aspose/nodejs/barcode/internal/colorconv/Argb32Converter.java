/*
 * Packs each int pixel into four bytes, most significant first, and declares the format as CMYK,
 * so the base class sends them through its CMYK path. It accepts only profiles for which
 * StreamHelper.isOpaqueMode holds.
 */
package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamHelper;

/// <summary>
/// Converter for CMYK pixel data.
/// </summary>
public class Argb32Converter extends AbstractPixelFormatConverter {
	@Override
	protected byte[] packPixels(int[] imageBitmap) {
		byte[] result = new byte[imageBitmap.length * (this.getFormat().getChannelCount())];
		for (int i = 0; i < imageBitmap.length; i++) {
			// Example: 0x11223344 becomes the bytes 0x11, 0x22, 0x33, 0x44. The fixed step of 4
			// assumes getFormat reports four channels.
			result[(4 * i)] = (byte) ((imageBitmap[i] >> 24) & 0xff);
			result[(4 * i) + 1] = (byte) ((imageBitmap[i] >> 16) & 0xff);
			result[(4 * i) + 2] = (byte) ((imageBitmap[i] >> 8) & 0xff);
			result[(4 * i) + 3] = (byte) (imageBitmap[i] & 0xff);
		}

		return result;
	}

	@Override
	protected boolean supportsBitmap(ColorProfile colorProfileType) {
		return StreamHelper.isOpaqueMode(colorProfileType);
	}

	@Override
	protected PixelFormat getFormat() {
		return PixelFormat.getCmyk();
	}
}
