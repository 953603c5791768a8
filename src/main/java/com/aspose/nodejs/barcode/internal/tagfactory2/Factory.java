/*
 * Builds a TiffDataType at a data offset; FactoryRegistry picks implementations by code.
 */
package com.aspose.nodejs.barcode.internal.tagfactory2;

import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public interface Factory
{
	TiffDataType create(int dataOffset);
}
