/*
 * Creates a new TiffRationalArrayValue built from the index passed in; the registry uses it for
 * type code 5.
 */
package com.aspose.nodejs.barcode.internal.tagfactory.impl;

import com.aspose.nodejs.barcode.internal.tagfactory.TagFactory;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public class Tag5Factory implements TagFactory
{
	@Override
	public TiffEntry createTag(int index)
	{
		return new TiffRationalArrayValue(index);
	}
}
