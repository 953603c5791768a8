/*
 * Integer codes for rendering quality: default 0, high speed 1, high quality 2, none 3, half 4 and
 * invalid -1. Each is registered with EnumBase under its display name when the class loads.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class RenderQuality extends com.aspose.nodejs.barcode.internal.math.EnumBase {  
    public static final int invalid = -1;

    public RenderQuality() {
    }

    static {
	    register(new SimpleEnumInfo(RenderQuality.class, Integer.class){{
	    	addValue("Default", defaultMode);
	    	addValue("Half", half);
	    	addValue("HighQuality", highQuality);
	    	addValue("HighSpeed", highSpeed);
	    	addValue("Invalid", invalid);
	    	addValue("None", none);
	    }});
	}

    
    public static final int defaultMode = 0;
    public static final int highSpeed = 1;
    public static final int highQuality = 2;
    public static final int none = 3;
    public static final int half = 4;
}
