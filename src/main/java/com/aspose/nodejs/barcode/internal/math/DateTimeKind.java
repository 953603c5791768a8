package com.aspose.nodejs.barcode.internal.math;

/**
 * The registered values must stay equal to the long constants below. Code compares kinds by these
 * numbers.
 */
public final class DateTimeKind extends EnumBase {

	/**
	 * <p> Unspecified </p>
	 */
	public static final long UNSPECIFIED = 0;

	/**
	 * <p> Utc </p>
	 */
	public static final long UTC = 1;

	/**
	 * <p> Local </p>
	 */
	public static final long LOCAL = 2;

	static {
		register(new SimpleEnumInfo(DateTimeKind.class, Long.class) {
			{
				addValue("Unspecified", 0L);

				addValue("Utc", 1L);

				addValue("Local", 2L);

			}
		});

	}

}
