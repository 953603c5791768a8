package com.aspose.nodejs.barcode.internal.drawing3;

public final class MatrixOrder extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    public static final int PREPEND = 0;

    public static final int APPEND = 1;

    static {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(MatrixOrder.class, Integer.class) {
            {
                addValue("Prepend", PREPEND);
                addValue("Append", APPEND);
            }
        });
    }
}
