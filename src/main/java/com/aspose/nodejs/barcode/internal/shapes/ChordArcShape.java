/*
 * Builds the arc closed by a straight line between its endpoints, in the recorder's current arc
 * direction, and appends it to the recorder. It also fills the arc when the recorder reports an
 * overridden paint.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.geom.Arc2D;

/**
 * Chord arc.
 */
public final class ChordArcShape extends ArcShape2 {
    @Override
    public int getType() {
        return 46;
    }

    @Override
    public void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        Arc2D.Float arc = this.createArc(emf.getState().getArcDirection(), Arc2D.CHORD);
        emf.appendShape(arc);
        if (emf.isPaintOverridden()) {
            emf.fillShape(arc);
        }
    }
}
