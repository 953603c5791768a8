/*
 * Point record built on PointBlock; on playback it passes its stored point to the recorder's
 * lineTo.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.PointBlock;

import java.awt.Point;

public final class MoveToShape extends PointBlock {

    public MoveToShape() {
    }

    /**
     * Creates a record for a known coordinate instead of reading one from bytes.
     */
    public MoveToShape(int x, int y) {
        origin = new Point(x, y);
    }

    @Override
    public int getType() {
        return 54;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.lineTo(origin.x, origin.y);
    }
}
