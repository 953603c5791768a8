/*
 * Integer codes for path point kinds and flags, registered with EnumBase by display name. bezier
 * and bezier3 share the value 3, and pathTypeMask 7 covers the low three bits. dashMode,
 * pathMarker and closeSubpath are single bits above that mask.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class PathPointType extends com.aspose.nodejs.barcode.internal.math.EnumBase {  
    public PathPointType() {
    }

    static {
	    register(new SimpleEnumInfo(PathPointType.class, Integer.class){{
	    addValue("Bezier", bezier);
	    addValue("Bezier3", bezier3);
	    addValue("CloseSubpath", closeSubpath);
	    addValue("DashMode", dashMode);
	    addValue("Line", line);
	    addValue("PathMarker", pathMarker);
	    addValue("PathTypeMask", pathTypeMask);
	    addValue("Start", start);
	    }});
	}

    public static final int start = 0;
    public static final int line = 1;
    public static final int bezier = 3;
    public static final int bezier3 = 3;
    public static final int pathTypeMask = 7;
    public static final int dashMode = 16;
    public static final int pathMarker = 32;
    public static final int closeSubpath = 128;
}
