/*
 * Each call builds a new DoubleArrayValue at the given data offset; FactoryRegistry looks this
 * factory up under type code 12.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.DoubleArrayValue;

public class Kind12Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new DoubleArrayValue(dataOffset);
	}
}
