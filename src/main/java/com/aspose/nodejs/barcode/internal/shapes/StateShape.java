/*
 * Record whose payload comes from RectPayloadBlock. On playback the recorder fills that payload
 * directly, without saving state or applying a slot.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.RectPayloadBlock;

public final class StateShape extends RectPayloadBlock {
    @Override
    public int getType() {
        return 74;
    }
    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.fillShape(payload);
    }
}
