/*
 * Declares record type 0x62 (98) and takes all int handling from IntBlock.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.IntBlock;

public final class ExtRecord98 extends IntBlock
{
	@Override
	public int getType()
	{
		return 0x62;
	}
}
