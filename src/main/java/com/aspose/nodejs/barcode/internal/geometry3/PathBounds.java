/*
 * Computes an axis-aligned bounding rectangle from a path's end and control points without
 * evaluating any curve. A Bézier curve lies within the hull of its control points, so the box
 * contains the curve but can be larger than it.
 */
package com.aspose.nodejs.barcode.internal.geometry3;

import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

import java.awt.geom.PathIterator;

/**
 * Computes bounding rectangle for a path.
 *
 * Uses conservative control-point-based bounding (no curve evaluation needed).
 */
public class PathBounds
{
    public static RectangleF getBounds(PathIterator iter)
    {
        // These stay zero when the path has no points, which gives an empty rectangle at the
        // origin.
        float minX = 0, minY = 0, maxX = 0, maxY = 0;
        boolean first = true;
        float[] c = new float[6];

        while (!iter.isDone())
        {
            int type = iter.currentSegment(c);
            // count is the number of (x, y) pairs the segment wrote into c; a close segment adds
            // none.
            int count = 0;
            switch (type)
            {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    count = 1;
                    break;
                case PathIterator.SEG_QUADTO:
                    count = 2;
                    break;
                case PathIterator.SEG_CUBICTO:
                    count = 3;
                    break;
                case PathIterator.SEG_CLOSE:
                    break;
            }
            if (count > 0)
            {
                // The first point seeds min and max, so the origin is included only if the path
                // actually reaches it.
                if (first)
                {
                    minX = maxX = c[0];
                    minY = maxY = c[1];
                    first = false;
                }
                for (int i = 0; i < count; i++)
                {
                    float x = c[i * 2];
                    float y = c[i * 2 + 1];
                    if (x < minX) minX = x;
                    if (y < minY) minY = y;
                    if (x > maxX) maxX = x;
                    if (y > maxY) maxY = y;
                }
            }
            iter.next();
        }
        return new RectangleF(minX, minY, maxX - minX, maxY - minY);
    }
}
