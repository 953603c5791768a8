/*
 * Declares record type 0x49 on top of RectPayloadBlock and adds no other behavior.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.RectPayloadBlock;

public final class SpecialCommand extends RectPayloadBlock
{
	@Override
	public int getType()
	{
		return 0x49;
	}
}
