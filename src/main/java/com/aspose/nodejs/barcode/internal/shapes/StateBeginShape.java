/*
 * Bounds-only record, type code 63. On replay it fills the current path and then strokes it, in
 * that order, so the outline is drawn over the fill.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Rectangle;

/**
 * Bounds-only record that fills the current path, then strokes it.
 */
public final class StateBeginShape extends BoundedShape {
    public StateBeginShape() {
    }

    public StateBeginShape(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 63;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.fillPath();
        emf.strokePath();
    }
}
