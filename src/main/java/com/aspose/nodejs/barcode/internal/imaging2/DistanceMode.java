/*
 * Registers DistanceMode with EnumBase so its single int constant, EUCLIDIAN with value 0, is
 * known by the name "Euclidian".
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents distance mode types.
 */
public final class DistanceMode extends EnumBase {
	static {
		EnumBase.register(new EnumBase.SimpleEnumInfo(DistanceMode.class, Integer.class) {
			{
				addValue("Euclidian", (long) DistanceMode.EUCLIDIAN);
			}
		});
	}

	private DistanceMode() {
	}

	/**
	 * The Euclidian distance.
	 */
	public static final int EUCLIDIAN = 0;
}
