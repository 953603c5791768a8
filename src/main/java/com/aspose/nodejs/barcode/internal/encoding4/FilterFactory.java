/*
 * Builds a Filter from an int capacity through a single factory call.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface FilterFactory
{
	Filter create(int capacity);
}
