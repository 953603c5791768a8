/*
 * Declares single-bit layout flags that are combined with bitwise OR into one int. StringFormat
 * keeps such a combined value as its format flags and tests each flag with a bitwise AND. For
 * example, the generic typographic format joins NO_CLIP, LINE_LIMIT and FIT_BLACK_BOX into 0x4000
 * | 0x2000 | 0x4 = 0x6004.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class StringFormatFlags extends EnumBase {
	public static final int DIRECTION_RIGHT_TO_LEFT = 0x0001;
	public static final int DIRECTION_VERTICAL = 0x0002;
	public static final int DISPLAY_FORMAT_CONTROL = 0x0020;
	public static final int FIT_BLACK_BOX = 0x0004;
	public static final int LINE_LIMIT = 0x2000;
	public static final int MEASURE_TRAILING_SPACES = 0x800;
	public static final int NO_CLIP = 0x4000;
	public static final int NO_FONT_FALLBACK = 0x0400;
	public static final int NO_WRAP = 0x1000;

	static {
		// Registered through FlagEnumInfo rather than SimpleEnumInfo because a value here is a
		// combination of bits, not a single choice.
		EnumBase.register(new FlagEnumInfo(StringFormatFlags.class, Integer.class) {
			{
				addValue("DirectionRightToLeft", DIRECTION_RIGHT_TO_LEFT);
				addValue("DirectionVertical", DIRECTION_VERTICAL);
				addValue("DisplayFormatControl", DISPLAY_FORMAT_CONTROL);
				addValue("FitBlackBox", FIT_BLACK_BOX);
				addValue("LineLimit", LINE_LIMIT);
				addValue("MeasureTrailingSpaces", MEASURE_TRAILING_SPACES);
				addValue("NoClip", NO_CLIP);
				addValue("NoFontFallback", NO_FONT_FALLBACK);
				addValue("NoWrap", NO_WRAP);
			}
		});
	}

}
