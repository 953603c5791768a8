/*
 * Integer priority levels from 0 (LOWEST) to 4 (HIGHEST), each registered with a display name in
 * the enum registry. ManagedThread sets a Java priority of value*2+2, so LOWEST gives 2, NORMAL 6
 * and HIGHEST 10.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Schedule priority of a thread.
 */
@ApiAnnotation
public final class ThreadPriority extends EnumBase {
    
    /**
	 * Lowest
	 */
	public static final int LOWEST = 0;
	/**
	 * Below Normal
	 */
	public static final int BELOW_NORMAL = 1;
	/**
	 * Normal
	 */
	public static final int NORMAL = 2;
	/**
	 * Above Normal
	 */
	public static final int ABOVE_NORMAL = 3;
	/**
	 * Highest
	 */
	public static final int HIGHEST = 4;

	/**
	 * Never instantiated; only the constants are used.
	 */
	private ThreadPriority() {
		// Nothing to do.
	}

	static {
		register(new EnumBase.SimpleEnumInfo(ThreadPriority.class, Integer.class) {
			{
				addValue("Lowest", ThreadPriority.LOWEST);
				addValue("BelowNormal", ThreadPriority.BELOW_NORMAL);
				addValue("Normal", ThreadPriority.NORMAL);
				addValue("AboveNormal", ThreadPriority.ABOVE_NORMAL);
				addValue("Highest", ThreadPriority.HIGHEST);
			}
		});
	}

}
