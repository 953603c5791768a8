/*
 * Maps every byte through a 256-entry table, either into a new array or bitmap or over the input
 * itself. The table is public and starts all zero, so something must fill lookup before the
 * results mean anything.
 */
package com.aspose.nodejs.barcode.internal.imageproc;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

public abstract class LookupTransform
{
	public byte[] lookup = new byte[256];
	
	public ByteBitmap applyLookup(ByteBitmap bitmap, boolean copy) 
	{
		byte[] data = bitmap.data;
		ByteBitmap result = bitmap;
		if (copy)
			result = new ByteBitmap(bitmap.width, bitmap.height);
		// Masking uses the byte as an unsigned index; when copy is false the input data is
		// overwritten in place.
		for (int i = 0; i < result.data.length; i++)
			result.data[i] = lookup[data[i] & 0xFF];
		
		return result;
	}
	
	public byte[] applyLookup(byte[] data, boolean copy) 
	{
		byte[] result = data;
		if (copy)
			result = new byte[data.length];
		for (int i = 0; i < data.length; i++)
			result[i] = lookup[data[i] & 0xFF];
		return result;
	}
}
