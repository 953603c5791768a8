/*
 * Reads an mAB-type tag using the LutBtoATag layout, with forward false so LutTag sizes the curve
 * arrays by swapped channel counts.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

class LutAtoBTag extends LutBtoATag
{
	public LutAtoBTag()
	{
		forward = false;
	}

	protected void validateType()
	{
		if (type != IccTagType.lutAtoBType)
			throw new ColorProfileException();
	}
}
