/*
 * Maps a tag-type signature to a new, unread Tag subclass, on which the caller then calls read().
 * An unsupported signature throws NotSupportedException, whose message gives the signature as
 * text.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;

class TagFactory
{
	public static Tag createTag(int tagType)
	{
		switch (tagType)
		{
		// Both signatures give a Fixed16ArrayTag, whose read() still requires the stream's type
		// field to equal s15Fixed16ArrayType.
		case IccTagType.chromaticAdaptationType:
		case IccTagType.s15Fixed16ArrayType:
			return new Fixed16ArrayTag();
		case IccTagType.xyzType:
			return new XyzTag();
		case IccTagType.curveType:
			return new CurveTag();
		case IccTagType.parametricCurveType:
			return new ParametricCurveTag();
		case IccTagType.signatureType:
			return new SignatureTag();
		case IccTagType.lutAtoBType:
			return new LutAtoBTag();
		case IccTagType.lutBtoAType:
			return new LutBtoATag();
		case IccTagType.lut8Type:
			return new Lut8Tag();
		case IccTagType.lut16Type:
			return new Lut16Tag();
		default:
		{
			throw new NotSupportedException(
					StringUtil.format("Tag type {0} is not supported", new Object[] {  NumericUtil.signatureToString(tagType) }));
		}
		}
	}
}
