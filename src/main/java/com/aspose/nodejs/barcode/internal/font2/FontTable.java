package com.aspose.nodejs.barcode.internal.font2;

import com.aspose.nodejs.barcode.internal.fonts4.BinaryWriter;

/**
 * A table of a TrueType font file that can write itself back in the file's format.
 */
public abstract class FontTable
{
	public abstract void write(BinaryWriter writer);
}
