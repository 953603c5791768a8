/*
 * Integer codes for interpolation quality: default 0, low 1, high 2 and invalid -1. Each is
 * registered with EnumBase by display name when the class loads.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class InterpolationQuality extends com.aspose.nodejs.barcode.internal.math.EnumBase {  
    public static final int defaultLevel = 0;
    public static final int low = 1;
    public static final int high = 2;
    public static final int invalid = -1;

    public InterpolationQuality() {
    }

    static {
	    register(new SimpleEnumInfo(InterpolationQuality.class, Integer.class){{
	    	addValue("Default", defaultLevel);
	    	addValue("High", high);
	    	addValue("Invalid", invalid);
	    	addValue("Low", low);
	    }});
	}
}
