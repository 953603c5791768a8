/*
 * Each call builds a new ByteArrayValue2 at the given data offset; FactoryRegistry looks this
 * factory up under type code 7.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue2;

public class Kind7Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new ByteArrayValue2(dataOffset);
	}
}
