/*
 * Creates a new FloatArrayTag whose tag number is the index passed in; the registry uses it for
 * type code 11.
 */
package com.aspose.nodejs.barcode.internal.tagfactory.impl;

import com.aspose.nodejs.barcode.internal.tagfactory.TagFactory;
import com.aspose.nodejs.barcode.internal.tagtypes.FloatArrayTag;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public class FloatArrayTagFactory implements TagFactory
{
	@Override
	public TiffEntry createTag(int index)
	{
		return new FloatArrayTag(index);
	}
}
