/*
 * Each call builds a new SignedShortArrayValue at the given data offset; FactoryRegistry looks
 * this factory up under type code 8.
 */
package com.aspose.nodejs.barcode.internal.tagfactories;

import com.aspose.nodejs.barcode.internal.tagfactory2.Factory;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;
import com.aspose.nodejs.barcode.internal.tiff6.SignedShortArrayValue;

public class Kind8Factory implements Factory
{
	@Override
	public final TiffDataType create(int dataOffset)
	{
		return new SignedShortArrayValue(dataOffset);
	}
}
