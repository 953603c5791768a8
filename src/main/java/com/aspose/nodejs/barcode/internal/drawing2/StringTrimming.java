/*
 * Declares six trimming modes numbered 0 to 5 and registers their names with EnumBase.
 * StringFormat.setTrimming accepts exactly this range, and StringFormat treats CHARACTER and
 * ELLIPSIS_CHARACTER as character wrapping.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class StringTrimming extends EnumBase {
	public static final int NONE = 0;
	public static final int CHARACTER = 1;
	public static final int WORD = 2;
	public static final int ELLIPSIS_CHARACTER = 3;
	public static final int ELLIPSIS_WORD = 4;
	public static final int ELLIPSIS_PATH = 5;
	static {
		EnumBase.register(new SimpleEnumInfo(StringTrimming.class, Integer.class) {
			{
				addValue("None", NONE);
				addValue("Character", CHARACTER);
				addValue("Word", WORD);
				addValue("EllipsisCharacter", ELLIPSIS_CHARACTER);
				addValue("EllipsisWord", ELLIPSIS_WORD);
				addValue("EllipsisPath", ELLIPSIS_PATH);
			}
		});
	}
}
