package com.aspose.nodejs.barcode.internal.records4;

/**
 * Short record with no playback override of its own.
 */
public final class SelectPaletteRecord extends ShortRecordBase {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 263;
    }
}
