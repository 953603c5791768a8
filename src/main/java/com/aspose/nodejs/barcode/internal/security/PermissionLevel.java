/*
 * Integer constants for permission strength, None as 0 and Unrestricted as 1, registered with
 * EnumBase under those display names when the class is initialized. The private constructor keeps
 * the class from being instantiated.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Strength of the permission.
 *
 */
@ApiAnnotation
public final class PermissionLevel extends EnumBase
{
	public static final int UNRESTRICTED = 1;
	public static final int NONE = 0;

	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(PermissionLevel.class, Integer.class) {{
            addValue("Unrestricted", 1L);
            addValue("None", 0L);
        }});
	}

	private PermissionLevel() {}
}
