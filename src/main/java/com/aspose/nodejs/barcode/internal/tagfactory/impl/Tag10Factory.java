/*
 * Creates a new TiffSRationalArrayValue built from the index passed in; the registry uses it for
 * type code 10.
 */
package com.aspose.nodejs.barcode.internal.tagfactory.impl;

import com.aspose.nodejs.barcode.internal.tagfactory.TagFactory;
import com.aspose.nodejs.barcode.internal.tagtypes.TiffSRationalArrayValue;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public class Tag10Factory implements TagFactory
{
	@Override
	public TiffEntry createTag(int index)
	{
		return new TiffSRationalArrayValue(index);
	}
}
