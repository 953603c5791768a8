/*
 * Each call builds a new ByteArrayValue at the given data offset; FactoryRegistry looks this
 * factory up under type code 1.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.ByteArrayValue;

public class Kind1Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new ByteArrayValue(dataOffset);
	}
}
