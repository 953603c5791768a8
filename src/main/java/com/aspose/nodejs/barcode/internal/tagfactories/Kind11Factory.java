/*
 * Each call builds a new FloatArrayValue at the given data offset; FactoryRegistry looks this
 * factory up under type code 11.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.FloatArrayValue;

public class Kind11Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new FloatArrayValue(dataOffset);
	}
}
