/*
 * Five int constants, 0 through 4, registered with the base enum support under the names A to E;
 * the class holds only static members.
 */
package com.aspose.nodejs.barcode.internal.drawing;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ClusterType extends EnumBase {
    public static final int modeA = 0;
    public static final int modeB = 1;
    public static final int modeC = 2;
    public static final int modeD = 3;
    public static final int modeE = 4;

    static {
        register(new SimpleEnumInfo(ClusterType.class, Integer.class) {{
            addValue("A", (long)ClusterType.modeA);
            addValue("B", (long)ClusterType.modeB);
            addValue("C", (long)ClusterType.modeC);
            addValue("D", (long)ClusterType.modeD);
            addValue("E", (long)ClusterType.modeE);
        }});
    }

    /**
     * Private, so no instances are made, and callers use the int constants directly.
     */
    private ClusterType() { }
}
