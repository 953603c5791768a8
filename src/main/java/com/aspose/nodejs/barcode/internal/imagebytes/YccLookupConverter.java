/*
 * Adds a single-pixel YCbCr conversion to BgrToYcbcr, reusing its inherited lookup table.
 */
package com.aspose.nodejs.barcode.internal.imagebytes;

import com.aspose.nodejs.barcode.internal.colorconvert2.BgrToYcbcr;

class YccLookupConverter extends BgrToYcbcr{
	public void convertPixel(byte b1, byte b2, byte b3, byte[] dest, int destOffset)
	{
		// Each output byte sums entries from three 256-entry table slices, one per input byte
		// masked to 0 to 255 (so -1 becomes index 255), then drops the low 16 bits.
		dest[destOffset] = (byte)((yccLookup[0 + (b1 & 0xFF)] + yccLookup[256 + (b2 & 0xFF)] + yccLookup[512 + (b3 & 0xFF)]) >> 16);
		dest[destOffset+1] = (byte)((yccLookup[768 + (b1 & 0xFF)] + yccLookup[1024 + (b2 & 0xFF)] + yccLookup[1280 + (b3 & 0xFF)]) >> 16);
		dest[destOffset+2] = (byte)((yccLookup[1280 + (b1 & 0xFF)] + yccLookup[1536 + (b2 & 0xFF)] + yccLookup[1792 + (b3 & 0xFF)]) >> 16);
	}
}
