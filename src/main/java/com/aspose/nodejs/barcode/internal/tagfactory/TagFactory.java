/*
 * Builds a new entry of one value type for a given tag index.
 */
package com.aspose.nodejs.barcode.internal.tagfactory;

import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public interface TagFactory
{

	TiffEntry createTag(int index);
}
