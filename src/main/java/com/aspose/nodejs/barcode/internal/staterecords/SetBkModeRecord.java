/*
 * Record type 29 reads a rectangle through RectBlock. When processed, it calls the recorder's
 * extSelectClip with that rectangle as read and mode 4.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

public final class SetBkModeRecord extends com.aspose.nodejs.barcode.internal.blocks.RectBlock {
    @Override
    public int getType() {
        return 29;
    }

    @Override
    protected void processRecord(final com.aspose.nodejs.barcode.internal.emf.EmfRecorder recorder,
                        final Metafile metafile, final int currentRecord) throws RenderException {
        recorder.extSelectClip(bounds, 4);
    }
}
