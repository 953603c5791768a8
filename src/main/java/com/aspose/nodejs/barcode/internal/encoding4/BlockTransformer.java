/*
 * Declares one call that takes a source byte range and its PixelFormat, an origin, and a
 * destination byte array with its PixelFormat, and returns an int.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

public interface BlockTransformer
{
	int transform(
		PixelFormat sourceFormat, byte[] source, int sourceStart, int sourceLength, 
		int originX, int originY, 
		PixelFormat destinationFormat, byte[] destination, int destinationStart);
}
