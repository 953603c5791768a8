/*
 * Record type 26 carries a point through PointBlock. When processed, it shifts the recorder's clip
 * by that point's x and y through offsetClip.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

public final class MoveToRecord extends com.aspose.nodejs.barcode.internal.blocks.PointBlock {
    @Override
    public int getType() {
        return 26;
    }

    @Override
    protected void processRecord(final com.aspose.nodejs.barcode.internal.emf.EmfRecorder recorder,
                        final Metafile metafile, final int currentRecord) throws RenderException {
        recorder.offsetClip(this.origin.x, this.origin.y);
    }
}
