/*
 * Contract for a black point and a pair of arrays derived from it.
 */
package com.aspose.nodejs.barcode.internal.colorconvert3;

public interface ColorConverter
{
	void convert(float[] low, float[] high);

	float[] getBlackPoint();
}
