/*
 * Record type 30 reads a rectangle and selects it as the clip with mode 1. Before that, it flips
 * any negative width or height so the rectangle covers the same area with positive extents.
 */
package com.aspose.nodejs.barcode.internal.staterecords;

import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;

import java.awt.Rectangle;
import java.io.IOException;

public final class NormalizedRectRecord extends com.aspose.nodejs.barcode.internal.blocks.RectBlock {
    Rectangle normalized;

    @Override
    public void readData(final byte[] buffer, final int offset, final int size)
            throws RenderException, IOException {
        super.readData(buffer, offset, size);

        // A copy is made before flipping so that bounds keeps the values as read. For example, x
        // 10 with width -4 becomes x 6 with width 4.
        if (this.bounds.width < 0) {
            this.normalized = new Rectangle(this.bounds);
            normalized.x += normalized.width;
            normalized.width = -normalized.width;
        }
        if (this.bounds.height < 0) {
            if (this.normalized == null) {
                this.normalized = new Rectangle(this.bounds);
            }
            normalized.y += normalized.height;
            normalized.height = -normalized.height;
        }
        // Without negative extents, normalized is the same object as bounds rather than a copy.
        if (this.normalized == null) {
            this.normalized = this.bounds;
        }
    }

    @Override
    public int getType() {
        return 30;
    }

    @Override
    protected void processRecord(EmfRecorder recorder, Metafile metafile, int index)
            throws RenderException {
        recorder.extSelectClip(this.normalized, 1);
    }
}
