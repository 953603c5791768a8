/*
 * Declares a byte transform with in-place processing, reset and parameter access.
 */
package com.aspose.nodejs.barcode.internal.raster;

public interface Transform {
	byte[] transform(byte[] data, int[] headers);

	void process(byte[] data, int length, int offset, int bitLength);

	void reset();

	int[] getParams();
}
