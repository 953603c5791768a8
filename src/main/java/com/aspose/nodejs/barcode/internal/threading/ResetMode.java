package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Event reset mode.
 * 
 */
public final class ResetMode extends EnumBase {
	/**
	 * Event auto-resets after released awaiting thread.
	 */
	public static final int AUTO_RESET = 0;
	/**
	 * Event awaits manual reset.
	 */
	public static final int MANUAL_RESET = 1;

	static {
		// These are the values EventWaitHandle.parseMode accepts; it returns true only for
		// MANUAL_RESET.
		register(new SimpleEnumInfo(ResetMode.class, Integer.class) {
			{
				addValue("AutoReset", 0L);
				addValue("ManualReset", 1L);
			}
		});
	}

	private ResetMode() {
	}
}
