/*
 * Declares four int direction codes, 0 through 3, as plain constants rather than enum instances,
 * and pairs each with a display name.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class Direction extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public static final int FORWARD_DIAGONAL = 2;

    public static final int BACKWARD_DIAGONAL = 3;

    static {
        // Runs once when the class is initialized; reading the constants alone does not run it,
        // because compile-time constants are inlined.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(Direction.class, Integer.class) {
            {
                addValue("Horizontal", HORIZONTAL);
                addValue("Vertical", VERTICAL);
                addValue("ForwardDiagonal", FORWARD_DIAGONAL);
                addValue("BackwardDiagonal", BACKWARD_DIAGONAL);
            }
        });
    }
}
