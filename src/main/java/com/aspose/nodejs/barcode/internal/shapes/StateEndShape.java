/*
 * Bounds-only record, type code 64. On replay it only strokes the current path, with no fill, and
 * the bounds play no part in drawing.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Rectangle;

/**
 * Bounds-only record that strokes the current path.
 */
public final class StateEndShape extends BoundedShape {
    public StateEndShape() {
    }

    public StateEndShape(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 64;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.strokePath();
    }
}
