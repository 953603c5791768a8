/*
 * Holds four offsets that shift a rectangle's corners. The class can copy, clear and mirror them,
 * and it can classify the shifted shape through Edge.sideOf.
 */
package com.aspose.nodejs.barcode.internal.margin;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.Edge;

public class MarginRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public void copyTo(MarginRect other) {
        other.left = left;
        other.top = top;
        other.right = right;
        other.bottom = bottom;
    }

    public void reset() {
        left = top = right = bottom = 0.0f;
    }

    /// <summary>
    /// Mirrors the rectangle vertically and horizontally.
    /// </summary>
    public void mirror() {
        // Swaps left with right and top with bottom. For example, left 2 and right 5 become left 5
        // and right 2.
        float x = left;
        left = right;
        right = x;
        x = top;
        top = bottom;
        bottom = x;
    }


    /**
     * Gets the midpoints of the two shifted edge pairs, then tests the first shifted corner
     * against the line through those midpoints.
     */
    public Edge.DrawOptions toQuad(float x, float y, float width, float height) {
        float x1 = x + left;
        float y1 = y + top;
        float x2 = x + right;
        float y2 = y + bottom;
        float x3 = x + width + left;
        float y3 = y + height + top;
        float x4 = x + width + right;
        float y4 = y + height + bottom;

        return Edge.sideOf(new PointF((x1 + x2) / 2.0f, (y1 + y2) / 2.0f),
                new PointF((x3 + x4) / 2.0f, (y3 + y4) / 2.0f),
                new PointF(x1, y1));
    }
}
