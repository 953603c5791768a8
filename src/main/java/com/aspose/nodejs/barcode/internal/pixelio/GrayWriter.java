/*
 * Reduces packed ARGB ints to one gray byte per pixel using the same weighted sum as the
 * gray-and-alpha writer, and drops alpha.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class GrayWriter extends PixelWriterBase {
	public GrayWriter(PixelRowProcessor sink) {
		super(sink);

	}

	@Override
	protected byte[] toBytes(int pixels[]) {
		byte[] target = new byte[pixels.length];

		int o = 0;
		for (int p = 0; p < pixels.length; p++) {
			int current = pixels[p];

			/* ITU BT.709 */
			target[o] = (byte) MathHelper
					.max(0, MathHelper.min(255, ((((current >> 16) & 0xFF) * 0.21) + (((current >> 8) & 0xFF) * 0.71)
							+ ((current & 0xFF) * 0.07))));

			// Example: red 100, green 200, blue 50 gives 21 + 142 + 3.5 = 166.5, which is stored
			// as 166.
			o++;
		}

		return target;
	}
}
