package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.iccexception.InvalidTagTypeException;

class LutAtoBTag extends LutBtoATag
{
	public LutAtoBTag()
	{
		forward = false;
	}

	protected void validateType()
	{
		if (type != IccTagType.lutAtoBType)
			throw new InvalidTagTypeException();
	}
}
