/*
 * Collapses packed ARGB ints into gray-and-alpha byte pairs. Gray is a weighted sum of red, green
 * and blue, clamped to 0..255 and truncated by the cast, and alpha is kept unchanged.
 */
package com.aspose.nodejs.barcode.internal.pixelio;

import com.aspose.nodejs.barcode.internal.codecs.PixelRowProcessor;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class GrayAlphaWriter extends PixelWriterBase {
	public GrayAlphaWriter(PixelRowProcessor sink) {
		super(sink);

	}

	@Override
	protected byte[] toBytes(int pixels[]) {
		byte[] target = new byte[pixels.length * 2];

		int o = 0;
		for (int p = 0; p < pixels.length; p++) {
			int current = pixels[p];

			int alpha = (current >> 24) & 0xFF;

			/* ITU BT.709 */
			target[o] = (byte) MathHelper
					.max(0, MathHelper.min(255, ((((current >> 16) & 0xFF) * 0.21) + (((current >> 8) & 0xFF) * 0.71)
							+ ((current & 0xFF) * 0.07))));

			// Alpha goes after the gray byte. The weights add up to 0.99, so opaque white
			// 0xFFFFFFFF gives gray 252 (255 * 0.99 = 252.45, truncated) and alpha 255.
			target[o + 1] = (byte) alpha;

			o += 2;
		}

		return target;
	}
}
