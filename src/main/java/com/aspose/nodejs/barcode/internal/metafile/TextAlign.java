/*
 * Text alignment bit flags, registered through FlagEnumInfo so that values combine by bitwise OR.
 */
package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * * Specifies text alignment
 */
@TypeAnnotation
public final class TextAlign extends EnumBase
{
	/**
	 * TA_NOUPDATECP, TA_LEFT and TA_TOP are all 0, so no bit test can detect them; they hold
	 * exactly when the corresponding nonzero bits are absent.
	 */
	public static final long TA_NOUPDATECP = 0x0L;
	public static final long TA_LEFT = 0x0L;
	public static final long TA_TOP = 0x0L;
	public static final long TA_UPDATECP = 0x1L;
	public static final long TA_RIGHT = 0x2L;
	/**
	 * TA_CENTER 0x6 contains TA_RIGHT's 0x2 bit, so (value & TA_RIGHT) != 0 is also true for
	 * centred text; comparing value & 0x6 against each constant tells them apart. Likewise,
	 * TA_BASELINE 0x18 contains TA_BOTTOM's 0x8 bit.
	 */
	public static final long TA_CENTER = 0x6L;
	public static final long TA_BOTTOM = 0x8L;
	public static final long TA_BASELINE = 0x18L;
	public static final long TA_RTLREADING = 0x100L;
	
	private TextAlign()
	{
	}
	
	static
	{
		// As in EmfRecordType, reading these compile-time constants does not trigger this
		// registration.
		EnumBase.register(new EnumBase.FlagEnumInfo(TextAlign.class, Long.class)
		{ {
				addValue("TA_NOUPDATECP", TA_NOUPDATECP);
				addValue("TA_LEFT", TA_LEFT);
				addValue("TA_TOP", TA_TOP);
				addValue("TA_UPDATECP", TA_UPDATECP);
				addValue("TA_RIGHT", TA_RIGHT);
				addValue("TA_CENTER", TA_CENTER);
				addValue("TA_BOTTOM", TA_BOTTOM);
				addValue("TA_BASELINE", TA_BASELINE);
				addValue("TA_RTLREADING", TA_RTLREADING);
			} });
		
	}
}
