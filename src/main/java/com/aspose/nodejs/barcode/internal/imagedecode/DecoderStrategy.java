package com.aspose.nodejs.barcode.internal.imagedecode;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

interface DecoderStrategy
{

	/**
	 Decode TIFF entities from header. 
	 @param data The data.
	 @param isBigEndian byte order. True if is big endian.
	 @param outTemp Array of decoded entries.
	 */
	boolean decode(byte[] data, boolean isBigEndian, ObjectList<TiffEntry>[] outTemp);
}
