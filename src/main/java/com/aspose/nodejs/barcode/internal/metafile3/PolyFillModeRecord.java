/*
 * Carries one short value under its own type code, with no play override.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.records3.ShortRecord;

public final class PolyFillModeRecord extends ShortRecord
{
    @Override
    public int getType() {
        return 298;
    }
}
