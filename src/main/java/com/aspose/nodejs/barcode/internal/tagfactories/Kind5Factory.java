/*
 * Each call builds a new RationalArrayValue at the given data offset; FactoryRegistry looks this
 * factory up under type code 5.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue;

public class Kind5Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new RationalArrayValue(dataOffset);
	}
}
