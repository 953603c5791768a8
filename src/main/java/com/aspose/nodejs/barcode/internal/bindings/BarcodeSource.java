package com.aspose.nodejs.barcode.internal.bindings;

import com.aspose.barcode.generation.g;

/**
 * Contract for components that show a barcode: its type plus a scale factor.
 */
public interface BarcodeSource {
	g getBarcode();

	void setBarcode(g value);

	float getScale();

	void setScale(float value);
}
