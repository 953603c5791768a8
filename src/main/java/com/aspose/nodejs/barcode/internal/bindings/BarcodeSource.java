/*
 * Lets callers read and set a barcode's encode type and scale.
 */
package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.EncodeType;

public interface BarcodeSource {
	EncodeType getBarcode();

	void setBarcode(EncodeType value);

	float getScale();

	void setScale(float value);
}
