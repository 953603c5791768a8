package com.aspose.nodejs.barcode.internal.filters;

/**
 * A run of byte samples read by index, such as one row or column of a bitmap.
 */
public interface ByteSampler
{
	byte sampleAt(int index);

	int size();
}
