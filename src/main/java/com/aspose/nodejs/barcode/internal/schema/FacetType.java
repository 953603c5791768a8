/*
 * Defines the facet kinds as a flag enum registered with EnumBase under their names. Each constant
 * is a distinct power of two, so kinds combine with bitwise OR and are tested with AND. Example:
 * LENGTH | PATTERN gives 9; 9 & PATTERN is nonzero while 9 & MAX_LENGTH is zero.
 */
package com.aspose.nodejs.barcode.internal.schema;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
public final class FacetType extends com.aspose.nodejs.barcode.internal.math.EnumBase {
	private FacetType() {
	}

	static {
		register(new FlagEnumInfo(FacetType.class, Integer.class) {
			{
				addValue("Length", 1L);
				addValue("MinLength", 2L);
				addValue("MaxLength", 4L);
				addValue("Pattern", 8L);
				addValue("Enumeration", 16L);
				addValue("WhiteSpace", 32L);
				addValue("MaxInclusive", 64L);
				addValue("MaxExclusive", 128L);
				addValue("MinInclusive", 256L);
				addValue("MinExclusive", 512L);
				addValue("TotalDigits", 1024L);
				addValue("FractionDigits", 2048L);
			}
		});
	}

	public static final int LENGTH = 1;
	public static final int MIN_LENGTH = 2;
	public static final int MAX_LENGTH = 4;
	public static final int PATTERN = 8;
	public static final int ENUMERATION = 16;
	public static final int WHITE_SPACE = 32;
	public static final int MAX_INCLUSIVE = 64;
	public static final int MAX_EXCLUSIVE = 128;
	public static final int MIN_INCLUSIVE = 256;
	public static final int MIN_EXCLUSIVE = 512;
	public static final int TOTAL_DIGITS = 1024;
	public static final int FRACTION_DIGITS = 2048;
}
