/*
 * Declares one call that takes a byte array and two PixelFormat values and returns nothing.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.PixelFormat;

public interface Combiner
{
	void combine(byte[] writer, PixelFormat textureChannels, PixelFormat heightChannels);
}
