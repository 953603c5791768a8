/*
 * XMP text value that holds the given string and adds nothing beyond the XmpTextValue constructor.
 */
package com.aspose.nodejs.barcode.internal.xmptypes;

import com.aspose.nodejs.barcode.internal.xmpvalue2.XmpTextValue;

public final class ParseException2 extends XmpTextValue
{
	public ParseException2(String value)
	{
		super(value);
	}
}
