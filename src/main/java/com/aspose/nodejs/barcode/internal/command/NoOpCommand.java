/*
 * Declares record type 0x42 and overrides nothing else from NullBlock.
 */
package com.aspose.nodejs.barcode.internal.command;

import com.aspose.nodejs.barcode.internal.blocks.NullBlock;

public final class NoOpCommand extends NullBlock
{
	@Override
	public int getType()
	{
		return 0x42;
	}
}
