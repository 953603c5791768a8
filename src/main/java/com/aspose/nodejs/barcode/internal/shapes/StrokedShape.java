/*
 * Record holding a region, a slot index and a width and height pair, used on playback to outline
 * the region. Its payload is a 16-byte bounds, a 4-byte region size, the index, an 8-byte size and
 * then the region bytes. Playback stretches the region along the larger pen dimension and strokes
 * it with a pen as wide as that dimension. It then scales the outline back and appends it between
 * a saved and restored recorder state.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedShape extends Block {
    Rectangle bounds;
    int index;
    Dimension size;
    RectangleRegion shape;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;

        // stored region size is skipped
        startIndex += 4;
        index = BinaryIO.readInt(data, startIndex);
        startIndex += 4;
        size = BinaryIO.readDimension(data, startIndex);
        startIndex += 8;

        shape = new RectangleRegion();
        startIndex += shape.readEmf(data, startIndex);
    }

    @Override
    public int getType() {
        return 72;
    }

    @Override
    public int getDataLength() {
        // 32 covers the bounds, region-size, index and size fields, and the region adds its own
        // size, so shape must be set first.
        return 32 + shape.getEmfSize();
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;

        BinaryIO.writeInt(data, startIndex, shape.getEmfSize());
        startIndex += 4;

        BinaryIO.writeInt(data, startIndex, index);
        startIndex += 4;

        BinaryIO.writeDimension(data, startIndex, size);
        startIndex += 8;

        return shape.writeEmf(data, startIndex);
    }

    @Override
    protected void processRecord(EmfRecorder emf, Metafile metafile, int index) throws RenderException {
        float penWidth;
        double scaleX, scaleY;
        // Equal sides take the else branch, which means no scaling and a pen as wide as the
        // height. Example: size 6x2 gives scaleX 3 and pen 6. Shrinking back by 1/3 then leaves
        // strokes 2 units thick across x and 6 across y.
        if (size.width > size.height) {
            // draw width 'wider'
            scaleX = (float) size.width / size.height;
            scaleY = 1.0;
            penWidth = size.width;
        } else {
            // draw height 'taller'
            scaleX = 1.0;
            scaleY = (float) size.height / size.width;
            penWidth = size.height;
        }
        AffineTransform prescaler = AffineTransform.getScaleInstance(scaleX, scaleY);
        // Wrapping the region in an Area provides its outline as a path, and the iterator applies
        // the prescale while walking it.
        PathIterator pi = (new Area(shape)).getPathIterator(prescaler);
        Stroke pen = new BasicStroke(penWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);

        // The iterator's winding rule is carried into each GeneralPath so the copied outline keeps
        // the region's fill rule.
        GeneralPath gp = new GeneralPath(pi.getWindingRule());
        gp.append(pi, false);

        Shape polyPen = pen.createStrokedShape(gp);
        AffineTransform postscaler = AffineTransform.getScaleInstance(1 / scaleX, 1 / scaleY);
        pi = polyPen.getPathIterator(postscaler);

        gp = new GeneralPath(pi.getWindingRule());
        gp.append(pi, false);

        // State is saved before the slot is applied and restored after the outline is appended, so
        // the applied slot does not carry over to later records.
        emf.saveState();
        emf.applySlot(this.index);
        emf.appendShape(gp);

        emf.restoreState(0xffffFFFF);
    }
}
