/*
 * Base for arc-style records: reads and writes a 32-byte payload of a 16-byte bounding rectangle
 * followed by two 8-byte points, and turns them into a java.awt Arc2D.Float. The start angle and
 * extent come from where each point lies relative to the rectangle's center. Subclasses choose the
 * closure type and what the recorder does with the arc.
 */
package com.aspose.nodejs.barcode.internal.shapes;

import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.blocks.Block;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;
import java.io.IOException;

public abstract class ArcShape2 extends Block {

    Rectangle bounds;
    Point startPoint, endPoint;

    @Override
    public void readData(byte[] data, int startIndex, int length) throws RenderException, IOException {
        bounds = BinaryIO.readRectangle(data, startIndex);
        startIndex += 16;
        startPoint = BinaryIO.readPoint(data, startIndex);
        startIndex += 8;
        endPoint = BinaryIO.readPoint(data, startIndex);
        startIndex += 8;
    }

    @Override
    public int getDataLength() {
        return 32;
    }

    @Override
    public int writeData(byte[] data, int startIndex) {
        BinaryIO.writeRectangle(data, startIndex, bounds);
        startIndex += 16;
        BinaryIO.writePoint(data, startIndex, startPoint);
        startIndex += 8;
        BinaryIO.writePoint(data, startIndex, endPoint);
        startIndex += 8;
        return startIndex;
    }

    /**
     * Both angles are in degrees in [0, 360). When windingRule is 2 the end is moved below the
     * start so the extent is negative (a clockwise sweep); otherwise it is moved above the start
     * so the extent is positive. Example: start 90 and end 0 with a rule other than 2 gives end
     * 360 and extent 270, while rule 2 keeps end 0 and extent -90.
     */
    protected final Arc2D.Float createArc(int windingRule, int pathType) {
        float radStart = angleOf(startPoint);
        float radEnd = angleOf(endPoint);
        if (windingRule == 2) {
            if (radEnd > radStart) {
                radEnd -= 360F;
            }
        } else {
            if (radEnd < radStart) {
                radEnd += 360F;
            }
        }
        float extent = radEnd - radStart;
        // Coincident start and end angles are treated as a full ellipse, so a near-zero extent
        // becomes 360.
        if (Math.abs(extent) < 0.0001) {
            extent = 360F;
        }
        return new Arc2D.Float(bounds, radStart, extent, pathType);
    }

    private float angleOf(Point point) {
        double boundsCenterX = bounds.getCenterX();
        double boundsCenterY = bounds.getCenterY();
        double widthDiff = point.x - boundsCenterX;
        double heightDiff = point.y - boundsCenterY;
        double minorAxis = Math.sqrt(widthDiff * widthDiff + heightDiff * heightDiff);
        // atan2 is negated because Java2D y grows downward while Arc2D angles run
        // counterclockwise, so a point straight above the center (negative heightDiff) gives 90.
        // Dividing both arguments by the same distance does not change the atan2 result.
        float angle = (float) (-Math.atan2(heightDiff / minorAxis, widthDiff / minorAxis) * 180.0 / Math.PI);
        // Moves negative angles into [0, 360), which createArc relies on when it adjusts the end
        // angle.
        if (angle < 0) {
            angle += 360F;
        }
        return angle;
    }
}
