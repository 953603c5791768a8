/*
 * Mutable holder for the outcome of converting a GraphicsPath. It carries the path items, optional
 * start and end markers, and start, end and control points, each null until its setter is called.
 * PathConverter's closed-figure branch fills only the path.
 */
package com.aspose.nodejs.barcode.internal.path;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing3.ShapeOutline;

public class PathResult {
    private PathItemList path;
    private ShapeOutline startMarker;
    private ShapeOutline endMarker;
    private PointF startPoint;
    private PointF endPoint;
    /**
     * The setters store the given objects as they are, so later changes to a passed PointF show
     * through the getters.
     */
    private PointF firstControl;
    private PointF secondControl;

    public PathItemList getPath() {
        return path;
    }

    public void setPath(PathItemList path) {
        this.path = path;
    }

    public PointF getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointF startPoint) {
        this.startPoint = startPoint;
    }

    public PointF getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public PointF getFirstControl() {
        return firstControl;
    }

    public void setFirstControl(PointF firstControl) {
        this.firstControl = firstControl;
    }

    public PointF getSecondControl() {
        return secondControl;
    }

    public void setSecondControl(PointF secondControl) {
        this.secondControl = secondControl;
    }

    public ShapeOutline getStartMarker() {
        return startMarker;
    }

    public void setStartMarker(ShapeOutline startMarker) {
        this.startMarker = startMarker;
    }

    public ShapeOutline getEndMarker() {
        return endMarker;
    }

    public void setEndMarker(ShapeOutline endMarker) {
        this.endMarker = endMarker;
    }

}
