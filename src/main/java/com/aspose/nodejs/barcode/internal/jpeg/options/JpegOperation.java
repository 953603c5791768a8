/*
 * Integer constants for three encoder modes: preparing entropy tables, encoding, and optimizing
 * quantization tables. A static block registers them with EnumBase together with their names.
 */
package com.aspose.nodejs.barcode.internal.jpeg.options;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * This enumeration specifies the mode of encoding.
 */
public final class JpegOperation extends EnumBase {
    public final static int prepareEntropyTables = 0;
    public final static int encode = 1;
    public final static int optimizeQTables = 2;

    static {
        register(new SimpleEnumInfo(JpegOperation.class, Integer.class) {
            {
                addValue("PrepareEntropyTables", prepareEntropyTables);
                addValue("Encode", encode);
                addValue("OptimizeQTables", optimizeQTables);
            }
        });
    }

    private JpegOperation() {
    }
}
