/*
 * Drawing interface shared by the stroke builders and the cap shapes. It has path commands, mirror
 * and back variants that write to reversed lists, close, joinCaps to attach both end caps, and
 * access to the first and last buffered segments that cap builders copy.
 */
package com.aspose.nodejs.barcode.internal.stroke;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public interface PathSink {
    void moveTo(float x, float y);

    void lineTo(float x, float y);

    void moveToMirror(float x, float y);

    void lineToMirror(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2, float x3, float y3);

    /**
     * In the shown builders, the first coordinate pair is the curve's start and is not stored.
     */
    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3,
                 float x4, float y4);

    void lineToBack(float x, float y);

    void quadToMirror(float x1, float y1, float x2, float y2, float x3, float y3);

    void cubicToMirror(float x1, float y1, float x2, float y2, float x3, float y3,
                       float x4, float y4);

    void close();

    void joinCaps(PointF p0, PointF p1, PointF p2, PointF p3, PointF offset, PointF radius);

    StrokeSegment firstSegment();

    StrokeSegment lastSegment();
}
