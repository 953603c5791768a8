/*
 * Packs each int pixel into three bytes taken from bits 16 to 23, 8 to 15 and 0 to 7, for the
 * RGB24 path of the base class. It accepts only profiles for which StreamHelper.isTransparentMode
 * holds.
 */
package com.aspose.nodejs.barcode.internal.colorconv;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;
import com.aspose.nodejs.barcode.internal.imaging2.StreamHelper;

/// <summary>
/// Converter for RGB24 pixel data.
/// </summary>
public class Rgb24Converter extends AbstractPixelFormatConverter {
	@Override
	protected byte[] packPixels(int[] imageBitmap) {
		byte[] result = new byte[imageBitmap.length * (this.getFormat().getChannelCount())];
		for (int i = 0; i < imageBitmap.length; i++) {
			// The top byte is dropped, so 0xFF102030 becomes 0x10, 0x20, 0x30. The final ints are
			// rebuilt entirely from the 32-bit conversion output.
			result[(3 * i)] = (byte) ((imageBitmap[i] >> 16) & 0xff);
			result[(3 * i) + 1] = (byte) ((imageBitmap[i] >> 8) & 0xff);
			result[(3 * i) + 2] = (byte) ((imageBitmap[i]) & 0xff);
		}

		return result;
	}

	@Override
	protected boolean supportsBitmap(ColorProfile colorProfileType) {
		return StreamHelper.isTransparentMode(colorProfileType);
	}

	@Override
	protected PixelFormat getFormat() {
		return PixelFormat.getRgb24Bpp();
	}
}
