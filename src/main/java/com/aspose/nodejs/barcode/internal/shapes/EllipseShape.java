/*
 * Ellipse record whose rectangle comes from RectBlock. On playback the ellipse inscribed in that
 * rectangle is appended to the recorder and, when the recorder reports an overridden paint, also
 * filled.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.RectBlock;

import java.awt.geom.Ellipse2D;

/**
 * GDI's Ellipse
 */
public final class EllipseShape extends RectBlock {
    @Override
    public int getType() {
        return 42;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        Ellipse2D.Float ellipse = new Ellipse2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        emf.appendShape(ellipse);
        if (emf.isPaintOverridden()) {
            emf.fillShape(ellipse);
        }
    }
}
