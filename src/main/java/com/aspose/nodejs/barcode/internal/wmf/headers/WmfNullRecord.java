/*
 * An empty record whose only content is the type code 0.
 */
package com.aspose.nodejs.barcode.internal.wmf.headers;

import com.aspose.nodejs.barcode.internal.records3.EmptyRecord;

public final class WmfNullRecord extends EmptyRecord {
    @Override
    public int getType() {
        return 0;
    }
}
