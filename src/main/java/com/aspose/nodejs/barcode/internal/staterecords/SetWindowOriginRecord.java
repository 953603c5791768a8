/*
 * Record type 28 without its own payload handling, overriding only getType.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

public final class SetWindowOriginRecord extends com.aspose.nodejs.barcode.internal.blocks.NullBlock {
    @Override
    public int getType() {
        return 28;
    }
}
