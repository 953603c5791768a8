/*
 * Binarizes an image with Sauvola thresholding through Binarizer2.
 */
package com.aspose.nodejs.barcode.internal.transform;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;

public class InverseTransformer implements Transformer {
	@Override
	public ByteBitmap apply(ByteBitmap image) {
		return Binarizer2.sauvolaBinarize(image);
	}
}
