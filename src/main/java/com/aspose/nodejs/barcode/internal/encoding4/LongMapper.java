/*
 * Declares one call that maps a long value to a long.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface LongMapper
{
	long mapValue(long value);
}
