/*
 * One recorded path command: a type code and its coordinate array, created only through the static
 * factories or the copy constructor. getPoint gives the command's end point for intersection
 * scans. applyTo and applyToSink replay the command on a PathTarget or an OutlineSink.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.outline.OutlineSink;
import com.aspose.nodejs.barcode.internal.render.PathTarget;

import java.util.Arrays;

public class StrokeItem {
    /**
     * The factories, the validation and the switches use the same literal values as these
     * constants.
     */
    public static final int MOVE_TO = 2;
    public static final int LINE_TO = 4;
    public static final int QUAD_TO = 6;
    public static final int CUBIC_TO = 8;
    public static final int CLOSE = 10;
    private int type;
    private float[] coords;

    public static StrokeItem moveTo(float x2, float y2) {
        return new StrokeItem(2, new float[]{x2, y2});
    }

    public static StrokeItem lineTo(float x2, float y2) {
        return new StrokeItem(4, new float[]{x2, y2});
    }

    /**
     * Stores the control point first, then the end point.
     */
    public static StrokeItem quadTo(float x1, float y1, float x2, float y2) {
        return new StrokeItem(6, new float[]{x1, y1, x2, y2});
    }

    public static StrokeItem cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        return new StrokeItem(8, new float[]{x1, y1, x2, y2, x3, y3});
    }

    public static StrokeItem close() {
        return new StrokeItem(10, new float[0]);
    }

    public StrokeItem(StrokeItem clone) {
        // Duplicates the coordinate array, so the copy and the original can be changed
        // independently.
        this(clone.getType(), Arrays.copyOf(clone.coords, clone.coords.length));
    }

    private StrokeItem(int type, float[] coords) {
        // Rejects any code other than the five command types with IllegalArgumentException.
        if (type != 2 && type != 4 && type != 6 && type != 8 && type != 10) {
            throw new IllegalArgumentException("Illegal type " + type + " for StrokeItem");
        }
        this.type = type;
        this.coords = coords;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Not validated. With an unknown type, getPoint throws and both replay methods do nothing.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the item's own array, so writes to it change this item.
     */
    public float[] getCoords() {
        return this.coords;
    }

    /**
     * Returns the last coordinate pair, the end of the command; for example cubic coords
     * [1,2,3,4,5,6] give (5,6). Close returns null, which the scans skip.
     */
    public PointF getPoint() {
        switch (this.type) {
            case 2: {
                return new PointF(this.coords[0], this.coords[1]);
            }
            case 4: {
                return new PointF(this.coords[0], this.coords[1]);
            }
            case 6: {
                return new PointF(this.coords[2], this.coords[3]);
            }
            case 8: {
                return new PointF(this.coords[4], this.coords[5]);
            }
            case 10: {
                return null;
            }
        }
        throw new IllegalArgumentException("Illegal type " + this.type + " for StrokeItem ");
    }

    public void applyTo(PathTarget target) {
        // Dispatches on type and passes the coordinates in stored order.
        switch (this.type) {
            case 2: {
                target.moveTo(this.coords[0], this.coords[1]);
                break;
            }
            case 4: {
                target.lineTo(this.coords[0], this.coords[1]);
                break;
            }
            case 6: {
                target.quadTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3]);
                break;
            }
            case 8: {
                target.curveTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.coords[4], this.coords[5]);
                break;
            }
            case 10: {
                target.closePath();
            }
        }
    }

    public void applyToSink(OutlineSink sink) {
        // Same dispatch as applyTo, aimed at an OutlineSink.
        switch (this.type) {
            case 2: {
                sink.moveTo(this.coords[0], this.coords[1]);
                break;
            }
            case 4: {
                sink.lineTo(this.coords[0], this.coords[1]);
                break;
            }
            case 6: {
                sink.quadTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3]);
                break;
            }
            case 8: {
                sink.curveTo(this.coords[0], this.coords[1], this.coords[2], this.coords[3], this.coords[4], this.coords[5]);
                break;
            }
            case 10: {
                sink.closePath();
            }
        }
    }
}
