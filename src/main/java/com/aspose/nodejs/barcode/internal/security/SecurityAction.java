/*
 * Integer constants for nine declarative security actions, numbered 2 through 10, registered with
 * EnumBase under display names by a static initializer. The private constructor keeps the class
 * from being instantiated.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents security actions that can be performed using declarative security.
 *
 */
@ApiAnnotation
public final class SecurityAction extends EnumBase
{
	public static final int ASSERT = 3;
	public static final int DEMAND = 2;
	public static final int DENY = 4;
	public static final int INHERITANCE_DEMAND = 7;
	public static final int LINK_DEMAND = 6;
	public static final int PERMIT_ONLY = 5;
	public static final int REQUEST_MINIMUM = 8;
	public static final int REQUEST_OPTIONAL = 9;
	public static final int REQUEST_REFUSE = 10;

	static
	{
		// Each registered number must match its int constant above, since the two lists are
		// written separately. Reading a constant such as DEMAND is a compile-time constant and
		// does not by itself initialize this class, so registration waits until something else
		// does.
		EnumBase.register(new EnumBase.SimpleEnumInfo(SecurityAction.class, Integer.class) {{
            addValue("Assert", 3L);
            addValue("Demand", 2L);
            addValue("Deny", 4L);
            addValue("InheritanceDemand", 7L);
            addValue("LinkDemand", 6L);
            addValue("PermitOnly", 5L);
            addValue("RequestMinimum", 8L);
            addValue("RequestOptional", 9L);
            addValue("RequestRefuse", 10L);
        }});
	}

	private SecurityAction() {}
}
