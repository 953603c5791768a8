/*
 * Each call builds a new RationalArrayValue2 at the given data offset; FactoryRegistry looks this
 * factory up under type code 10.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.RationalArrayValue2;

public class Kind10Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new RationalArrayValue2(dataOffset);
	}
}
