/*
 * Binarizes an image with Binarizer2.threshold, using the mode byte given at construction.
 */
package com.aspose.nodejs.barcode.internal.transform;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;

class ModeTransformer implements Transformer {
	/**
	 * The constructor always overwrites the -1 initializer.
	 */
	protected byte mode = (byte) -1;

	public ModeTransformer(byte mode) {
		this.mode = mode;
	}

	@Override
	public ByteBitmap apply(ByteBitmap image) {
		return Binarizer2.threshold(image, mode);
	}
}
