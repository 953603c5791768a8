/*
 * Immutable holder for one boolean, set in the constructor and read back through getFlag.
 */
package com.aspose.nodejs.barcode.internal.network;

public class BooleanFlag extends com.aspose.nodejs.barcode.internal.math.Sentinel2 {
    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    private boolean flag;

    public boolean getFlag() {
        return flag;
    }
}
