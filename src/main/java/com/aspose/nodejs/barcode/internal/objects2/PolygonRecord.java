/*
 * A BaseRecord of type 322. Reading, writing and texture-pen playback all come from BaseRecord
 * unchanged.
 */
package com.aspose.nodejs.barcode.internal.objects2;

import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;

public final class PolygonRecord extends BaseRecord
{
        public PolygonRecord() {
    }
    
    public PolygonRecord(final RecordKey recordKey) {
        super(recordKey);
    }
    
    @Override
    public int getType() {
        return 322;
    }
}
