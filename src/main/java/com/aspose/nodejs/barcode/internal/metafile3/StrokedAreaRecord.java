/*
 * Draws a frame around a stored region: the region slot given by imageIndex is stroked with a pen
 * whose thickness differs per axis, and the result is filled under the operand slot's settings.
 * The 8-byte body holds height, width, operand and image index as shorts. remap passes both
 * indexes through lookupIndex, so both are slot numbers subject to the same mapping.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.emf.RenderContext2;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.graphics2.RectangleRegion;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.records3.Record;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedAreaRecord extends Record
{
    short operand;
    short imageIndex;
    /**
     * Frame thickness, with width applying along x and height along y.
     */
    Dimension size;
    
    @Override
    public void remap(final int[] map) {
        this.imageIndex = this.lookupIndex(map, this.imageIndex);
        this.operand = this.lookupIndex(map, this.operand);
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        // Height comes before width in the data.
        final int height = BinaryIO.readShort(data, position);
        position += 2;
        final int width = BinaryIO.readShort(data, position);
        position += 2;
        this.size = new Dimension(width, height);
        this.operand = BinaryIO.readShort(data, position);
        position += 2;
        this.imageIndex = BinaryIO.readShort(data, position);
        position += 2;
    }
    
    @Override
    public int getType() {
        return 1065;
    }
    
    @Override
    public int getDataLength() {
        return 8;
    }
    
    @Override
    public int writeData(final byte[] data, int i) {
        BinaryIO.writeShort(data, i, (short)this.size.height);
        i += 2;
        BinaryIO.writeShort(data, i, (short)this.size.width);
        i += 2;
        BinaryIO.writeShort(data, i, this.operand);
        i += 2;
        BinaryIO.writeShort(data, i, this.imageIndex);
        i += 2;
        return i;
    }
    
    @Override
    public void play(final RenderContext2 context, final Metafile file, final int index) throws RenderException {
        // The region is wrapped in an Area below, so RectangleRegion must be a Shape.
        final RectangleRegion area1 = context.getRegionSlot(this.imageIndex);
        double sx = 1.0;
        double sy = 1.0;
        // This local float shadows the field; this.size below still means the Dimension.
        float size;
        // The larger side becomes the pen width, and the ratio stretches one axis. Example: with
        // width 6 and height 2, the pen is 6 and sy is 3. After scaling back, the stroke is 6
        // units thick horizontally and 2 vertically.
        if (this.size.width > this.size.height) {
            size = (float)this.size.width;
            sy = (float)this.size.width / this.size.height;
        }
        else {
            size = (float)this.size.height;
            sx = (float)this.size.height / this.size.width;
        }
        // Stroke in a scaled space so a square pen yields the non-square frame size, then scale back
        final Area area2 = new Area(area1);
        PathIterator pi = area2.getPathIterator(AffineTransform.getScaleInstance(sx, sy));
        // Cap and join code 0 are BasicStroke.CAP_BUTT and JOIN_MITER, so corners stay square.
        final Stroke stroke = new BasicStroke(size, 0, 0);
        final GeneralPath path1 = new GeneralPath(pi.getWindingRule());
        path1.append(pi, false);
        // The stroke is centered on the outline, so half of each thickness lies outside the region
        // and half inside.
        final Shape shape = stroke.createStrokedShape(path1);
        // Scaling by the inverse undoes the earlier stretch on the stroked outline, giving the
        // uneven thickness.
        pi = shape.getPathIterator(AffineTransform.getScaleInstance(1.0 / sx, 1.0 / sy));
        final GeneralPath path2 = new GeneralPath(pi.getWindingRule());
        path2.append(pi, false);
        // As in ImageIndexRecord, applySlot and the fill sit between saveState and the matching
        // restoreState.
        context.saveState();
        context.applySlot(this.operand);
        context.fillShape(path2);
        context.restoreState(-1);
        super.play(context, file, index);
    }
}
