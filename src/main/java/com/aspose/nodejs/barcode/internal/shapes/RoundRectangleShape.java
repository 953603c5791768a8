/*
 * Reads, writes and replays a rounded-rectangle record of 24 bytes: 16 bytes of bounds, then the
 * corner ellipse's width and height. Replay appends the shape to the recorder's path and also
 * fills it only while the recorder reports its paint as overridden, as RectangleShape does.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

/**
 * GDI's RoundRect: bounds and the width and height of the corner ellipse.
 */
public final class RoundRectangleShape extends Block {
    Rectangle bounds;
    Dimension corner;

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        corner = BinaryIO.readDimension(data, startIndex + 16);
    }

    @Override
    public int getDataLength() {
        return 24;
    }

    /**
     * Returns the index just past the 24 bytes, which has to stay equal to getDataLength.
     */
    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        BinaryIO.writeDimension(data, startIndex + 16, corner);
        return startIndex + 24;
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        // RoundRectangle2D takes the full corner ellipse size, not radii: a corner of 10 by 6
        // rounds each corner with radii 5 and 3.
        RoundRectangle2D.Float rect = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, corner.width, corner.height);
        emf.appendShape(rect);
        if (emf.isPaintOverridden()) {
            emf.fillShape(rect);
        }
    }
}
