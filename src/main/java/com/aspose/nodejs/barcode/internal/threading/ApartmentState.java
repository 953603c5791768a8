/*
 * Integer constants for a thread's apartment state, each registered under a display name in the
 * enum registry. ManagedThread starts with UNKNOWN and accepts only 0 to 2.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies an apartment state.
 */
@ApiAnnotation
public final class ApartmentState extends EnumBase {
   
    /**
	 * Single-Threaded Apartment
	 */
	public static final int STA = 0;
	/**
	 * Multi-Threaded Apartment
	 */
	public static final int MTA = 1;
	/**
	 * Unknown apartment state
	 */
	public static final int UNKNOWN = 2;

	/**
	 * Never instantiated; only the static constants are used.
	 */
	private ApartmentState() {
		// Nothing to do.
	}

	static {
		register(new EnumBase.SimpleEnumInfo(ApartmentState.class, Integer.class) {
			{
				addValue("STA", ApartmentState.STA);
				addValue("MTA", ApartmentState.MTA);
				addValue("Unknown", ApartmentState.UNKNOWN);
			}
		});
	}

}
