/*
 * Names the integer kinds None, Execution and Security and registers them with EnumBase;
 * ContextScope.restore acts on 1 and 2 and does nothing for 0.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Kinds of context that a {@link ContextScope} restores.
 * 
 */
public final class SecurityPolicy extends EnumBase {
	public static final int NONE = 0;
	public static final int EXECUTION = 1;
	public static final int SECURITY = 2;

	static {
		register(new SimpleEnumInfo(SecurityPolicy.class, Integer.class) {
			{
				addValue("None", 0L);
				addValue("Execution", 1L);
				addValue("Security", 2L);
			}
		});
	}

	private SecurityPolicy() {
	}
}
