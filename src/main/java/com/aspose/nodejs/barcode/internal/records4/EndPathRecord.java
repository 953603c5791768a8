package com.aspose.nodejs.barcode.internal.records4;

/**
 * Empty record with no playback override of its own.
 */
public final class EndPathRecord extends com.aspose.nodejs.barcode.internal.records3.EmptyRecord {
    /**
     Returns the record type.
     
     @return Returns the record type.
    */
    @Override
    public int getType() {
        return 53;
    }
}
