/*
 * Wraps one of two record kinds and hands out that record's data. getBytes reads the GDI comment
 * record when one was given and otherwise the escape record, and always returns a clone of the
 * array it gets.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.escape.EscapeRecord;

public final class ByteSource {
    GdiCommentRecord primarySource = null;
    EscapeRecord secondarySource = null;

    public ByteSource(GdiCommentRecord record) {
        this.primarySource = record;
    }

    public ByteSource(EscapeRecord record) {
        this.secondarySource = record;
    }

    public byte[] getBytes() {
        byte[] result;
        if (this.primarySource != null) {
            result = this.primarySource.getData();
        } else {
            result = this.secondarySource.getData();
        }

        return result.clone();
    }
}
