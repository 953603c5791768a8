/*
 * Collects the segments a PathSink receives into one GeneralPath, so that what was drawn can be
 * read back as a Shape; finish does nothing, so getShape reflects every call made so far.
 */
package com.aspose.nodejs.barcode.internal.stroke3;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

public class GeneralPathSink implements PathSink {
    private GeneralPath path = new GeneralPath();

    @Override
    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo2(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void quadTo2(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void closePath2() {
        // A close on a GeneralPath with no current point throws IllegalPathStateException, so a
        // close that arrives before any moveTo is skipped.
        if (path.getCurrentPoint() != null) {
            path.closePath();
        }
    }

    @Override
    public void finish() {
    }

    public Shape getShape() {
        return path;
    }
}
