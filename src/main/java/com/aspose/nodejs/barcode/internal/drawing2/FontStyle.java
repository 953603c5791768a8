/*
 * Declares integer font style flags and registers them with EnumBase as a flag enum. Bold 1,
 * Italic 2, Underline 4 and Strikeout 8 are separate bits combined with OR, and Regular 0 means
 * none is set.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class FontStyle extends EnumBase
{
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int REGULAR = 0;
	public static final int STRIKEOUT = 8;
	public static final int UNDERLINE = 4;

	static {
	    EnumBase.register(new FlagEnumInfo(FontStyle.class, Integer.class) {
		{
		    addValue("Bold", 1L);
		    addValue("Italic", 2L);
		    addValue("Regular", 0L);
		    addValue("Strikeout", 8L);
		    addValue("Underline", 4L);
		}
	   });
	}
}
