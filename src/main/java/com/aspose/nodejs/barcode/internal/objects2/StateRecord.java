/*
 * A BaseRecord of type 505 that relies on BaseRecord for reading, writing and texture-pen
 * playback.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;

public final class StateRecord extends BaseRecord
{
        public StateRecord() {
    }
    
    public StateRecord(final RecordKey recordKey) {
        super(recordKey);
    }
    
    @Override
    public int getType() {
        return 505;
    }
}
