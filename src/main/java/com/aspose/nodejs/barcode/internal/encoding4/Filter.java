/*
 * Declares one call that maps an int array, size, offset and length to an int array.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface Filter
{
	int[] apply(int[] source, int size, int offset, int length);
}
