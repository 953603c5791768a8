/*
 * Creates a new TiffSLongArrayValue built from the index passed in; the registry uses it for type
 * code 9.
 */
package com.aspose.nodejs.barcode.internal.tagfactory.impl;

import com.aspose.nodejs.barcode.internal.tagfactory.TagFactory;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffSLongArrayValue;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public class Tag9Factory implements TagFactory
{
	@Override
	public TiffEntry createTag(int index)
	{
		return new TiffSLongArrayValue(index);
	}
}
