package com.aspose.nodejs.barcode.internal.stroke3;

import com.aspose.nodejs.barcode.internal.path.PathItem;
import com.aspose.nodejs.barcode.internal.path.PathItemList;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Replays path items or shapes as PathSink calls. Every draw entry point except a null shape ends
 * with exactly one finish().
 */
public class PathDrawer {
    /**
     * Draws the fill shape with specified pathItems.
     *
     * @param pathItems List of the PathItem
     * @param sink      Sink instance to receives
     */
    public static void drawFill(PathItemList pathItems, PathSink sink) {
        Iterator<PathItem> iterator = pathItems.iterator();
        drawSegments(iterator, sink);
    }

    /**
     * Draws the stroke shape with specified pathItems.
     *
     * @param pathItems List of the PathItem
     * @param sink      Sink instance to receives
     */
    public static void drawStroke(PathItemList pathItems, PathSink sink) {
        // A stroke replays the items in reverse order, from last to first.
        Iterator<PathItem> descendingIterator = pathItems.descendingIterator();
        drawSegments(descendingIterator, sink);
    }

    /**
     * Helper method to draw shape using iterator.
     *
     * @param iterator PathItem list iterator
     * @param sink     Sink instance to receive
     */
    private static void drawSegments(Iterator<PathItem> iterator, PathSink sink) {
        while (iterator.hasNext()) {
            PathItem item = iterator.next();
            item.draw(sink);
        }
        // finish runs even when the iterator is empty.
        sink.finish();
    }

    /**
     * Draws a shape using a PathSink.
     *
     * @param shape Shape
     * @param sink  Sink
     */
    public static void drawShape(Shape shape, PathSink sink) {
        // A null shape produces no sink calls, not even finish.
        if (shape == null) {
            return;
        }
        PathIterator pathIterator = shape.getPathIterator(null);
        drawPath(pathIterator, sink);
    }

    /**
     * Feeds a PathIterator's contents into a PathSink.
     */
    public static void drawPath(PathIterator path, PathSink sink) {
        // Six floats hold the largest segment, a cubic with three points.
        float[] coords = new float[6];
        while (!path.isDone()) {
            switch (path.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    sink.moveTo(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    sink.lineTo2(coords[0], coords[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    sink.quadTo2(coords[0], coords[1], coords[2], coords[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    sink.curveTo2(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    // A SEG_CLOSE carries no coordinates and maps only to closePath2.
                    sink.closePath2();
                    break;
            }
            path.next();
        }
        sink.finish();
    }
}
