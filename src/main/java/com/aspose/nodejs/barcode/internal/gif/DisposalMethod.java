/*
 * Declares the integer codes for GIF frame disposal methods and registers each code with a display
 * name through the enum base. The static block does this once, at class load.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class DisposalMethod extends EnumBase {
    public static final int NONE = 0;
    public static final int PRESERVE = 1;
    public static final int RESTORE = 2;
    public static final int PREVIOUS = 3;
    public static final int UNDEFINED = 4;

    static {
        register(new SimpleEnumInfo(DisposalMethod.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Preserve", 1L);
                addValue("Restore", 2L);
                addValue("Previuos", 3L);
                addValue("Undefined", 4L);
            }
        });
    }

    /**
     * The private constructor means only the static constants and the registered name table are
     * ever used; no instances are made.
     */
    private DisposalMethod() {
    }
}
