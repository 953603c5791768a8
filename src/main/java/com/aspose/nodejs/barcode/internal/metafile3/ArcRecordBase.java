/*
 * Holds the bounding rectangle plus the start and end points shared by the arc, chord and pie
 * records, and turns them into an Arc2D. readData and writeData put the two points ahead of the
 * rectangle that RectRecord handles, end point first. createArc relies on angleOf, which measures
 * each point's angle around the rectangle's center.
 */
package com.aspose.nodejs.barcode.internal.metafile3;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.records3.RectRecord;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcRecordBase extends RectRecord
{
    Point startPoint;
    Point endPoint;
    
    public ArcRecordBase() {
        super();
    }
    
    protected ArcRecordBase(final Rectangle rc, final Point startPoint, final Point endPoint) {
        super(rc);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }
    
    @Override
    public void readData(final byte[] data, final int startIndex, final int size) throws RenderException, IOException {
        int position = startIndex;
        // Each point is stored with y at the lower offset and x two bytes later.
        this.endPoint = new Point(BinaryIO.readShort(data, position + 2), BinaryIO.readShort(data, position));
        position += 4;
        this.startPoint = new Point(BinaryIO.readShort(data, position + 2), BinaryIO.readShort(data, position));
        position += 4;
        super.readData(data, position, size);
    }
    
    @Override
    public int getDataLength() {
        // Two points of two shorts each add 8 bytes to the rectangle's length.
        return super.getDataLength() + 8;
    }
    
    @Override
    public int writeData(final byte[] data, int position) {
        BinaryIO.writePointReversed(data, position, this.endPoint);
        position += 4;
        BinaryIO.writePointReversed(data, position, this.startPoint);
        position += 4;
        return super.writeData(data, position);
    }
    
    protected final Arc2D.Float createArc(final int direction, final int closure) {
        float startAngle = this.angleOf(this.startPoint);
        float endAngle = this.angleOf(this.endPoint);
        // With direction 2 the sweep is made zero or negative, otherwise zero or positive; for
        // start 30 and end 300, direction 2 gives end -60 and extent -90, while start 300 and end
        // 30 with any other direction gives end 390 and extent 90.
        if (direction == 2) {
            if (endAngle > startAngle) {
                endAngle -= 360.0f;
            }
        }
        else if (endAngle < startAngle) {
            endAngle += 360.0f;
        }
        float extent = endAngle - startAngle;
        // Coinciding start and end points describe a full ellipse
        if (Math.abs(extent) < 1.0E-5) {
            extent = 360.0f;
        }
        return new Arc2D.Float(this.rect, startAngle, extent, closure);
    }
    
    private final float angleOf(final Point p) {
        final double cx = this.rect.getCenterX();
        final double cy = this.rect.getCenterY();
        final double dx = p.x - cx;
        final double dy = p.y - cy;
        final double len = Math.sqrt(dx * dx + dy * dy);
        // The sign is flipped because y grows downward, so a point above and to the right of
        // center gives 45, and one straight below gives -90, which the wrap turns into 270.
        float theta = (float)(-Math.atan2(dy / len, dx / len) * 180.0 / 3.141592653589793);
        if (theta < 0.0f) {
            theta += 360.0f;
        }
        return theta;
    }
}
