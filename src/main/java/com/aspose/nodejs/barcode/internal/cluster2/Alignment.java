/*
 * Named integer codes for the kinds an element or cluster model can have: none, the combined
 * left/right side kind, central, left and right. The static block registers each name with its
 * value in EnumBase.
 */
package com.aspose.nodejs.barcode.internal.cluster2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class Alignment extends EnumBase
{
    static
    {
        register(new SimpleEnumInfo(Alignment.class, Integer.class)
        {{
            addValue("None", 0L);
            addValue("SideLeftRight", 1L);
            addValue("Central", 2L);
            addValue("Left", 3L);
            addValue("Right", 4L);
        }});
    }
    public static final int NONE = 0;
    public static final int SIDE_LEFT_RIGHT = 1;
    public static final int CENTRAL = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    
    private Alignment()
    {
    }
}
