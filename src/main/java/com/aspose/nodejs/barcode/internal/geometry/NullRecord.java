/*
 * Int record of type 21 that overrides only getType and adds no processing of its own.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.IntBlock;

/**
 * Пустой тип записи
 */
public final class NullRecord extends IntBlock {

    @Override
    public int getType() {
        return 21;
    }
}
