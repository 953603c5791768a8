/*
 * Declares record type 52 and takes everything else from NullBlock.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;

public final class RestoreCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 52;
	}
}
