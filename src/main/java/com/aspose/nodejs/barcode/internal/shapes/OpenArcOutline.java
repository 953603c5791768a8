/*
 * Builds an open arc (closure type 0, the value of Arc2D.OPEN) in the recorder's current arc
 * direction and passes it to the recorder's addShape on playback.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

public final class OpenArcOutline extends ArcShape2 {
    @Override
    public int getType() {
        return 45;
    }

    @Override
    public void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.addShape(this.createArc(emf.getState().getArcDirection(), 0));
    }
}
