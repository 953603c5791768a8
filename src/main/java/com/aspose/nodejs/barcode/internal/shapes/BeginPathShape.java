/*
 * Record whose only data is the bounding rectangle inherited from BoundedShape; on playback it
 * asks the recorder to fill its current path.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Rectangle;

public final class BeginPathShape extends BoundedShape {
    public BeginPathShape() {
    }

    /**
     * Builds a record from a known rectangle instead of reading one from bytes.
     */
    public BeginPathShape(Rectangle bounds) {
        this.bounds = bounds;
    }

    @Override
    public int getType() {
        return 62;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        emf.fillPath();
    }

}
