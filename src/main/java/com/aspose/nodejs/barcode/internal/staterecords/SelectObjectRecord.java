/*
 * Record type 67 stores a single int, set directly by the handle constructor or read through
 * IntBlock. Processing passes that int to the recorder's selectClipPath.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

public final class SelectObjectRecord extends com.aspose.nodejs.barcode.internal.blocks.IntBlock {
    public SelectObjectRecord() {
    }

    public SelectObjectRecord(final int handle) {
        this.value = handle;
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    protected void processRecord(final com.aspose.nodejs.barcode.internal.emf.EmfRecorder recorder,
                        final Metafile metafile, final int currentRecord) throws RenderException {
        recorder.selectClipPath(this.value);
    }
}
