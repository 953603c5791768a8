/*
 * Holds the working state for scanning one detected symbol: the matrix outline polygon, a list of
 * points, an optional integer quad and the average module size. The values are set through the
 * constructors or setters and read back by the path-building code.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

class ScanContext {
    private ConvexPolygon matrix;
    private ObjectList<Point2> points;
    /**
     * Neither constructor sets this, so it stays null until setRect is called.
     */
    private IntQuad rect;
    private double moduleSize;

    public ConvexPolygon getMatrix() {
        return matrix;
    }

    public void setMatrix(ConvexPolygon value) {
        matrix = value;
    }

    public ObjectList<Point2> getPoints() {
        return points;
    }

    public void setPoints(ObjectList<Point2> value) {
        points = value;
    }

    public IntQuad getRect() {
        return rect;
    }

    public void setRect(IntQuad value) {
        rect = value;
    }

    public double getModuleSize() {
        return moduleSize;
    }

    public void setModuleSize(double value) {
        moduleSize = value;
    }

    /**
     * The module size is left at 0.0 here; use the three-argument constructor when later steps
     * need a real size.
     */
    public ScanContext(ConvexPolygon m, ObjectList<Point2> p) {
        setMatrix(m);
        setPoints(p);
    }

    public ScanContext(ConvexPolygon m, ObjectList<Point2> p, double s) {
        setMatrix(m);
        setPoints(p);
        setModuleSize(s);
    }
}
