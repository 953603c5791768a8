/*
 * Replays a rectangle record whose bounds come from RectBlock: the rectangle is appended to the
 * recorder's path, and is also filled at once only while the recorder reports its paint as
 * overridden.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.blocks.RectBlock;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * GDI's Rectangle
 */
public final class RectangleShape extends RectBlock {
    public RectangleShape() {
    }

    public RectangleShape(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 43;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        // One float shape serves both the append and the fill, so both cover exactly the same
        // area.
        Rectangle2D.Float rect = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);
        emf.appendShape(rect);
        if (emf.isPaintOverridden()) {
            emf.fillShape(rect);
        }
    }
}
