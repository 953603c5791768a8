/*
 * Warps points by first normalising them within a source rectangle to u and v fractions, then
 * blending the four corners of a target quadrilateral with bilinear weights.
 */
package com.aspose.nodejs.barcode.internal.geom;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * Maps a rectangle bilinearly onto a quadrilateral given as top-left, top-right, bottom-right
 * and bottom-left corners (x, y pairs).
 */
public class DistortionTransform {
    private final float left;
    private final float top;
    private final float width;
    private final float height;
    private final float[] quad;

    public DistortionTransform(float left, float top, float right, float bottom, float[] quad) {
        this.left = left;
        this.top = top;
        this.width = right - left;
        this.height = bottom - top;
        // The corners are cloned, so later changes to the caller's array do not move this mapping.
        this.quad = quad.clone();
    }

    public PointF apply(PointF p) {
        // A zero-width or zero-height rectangle pins u or v at 0, so every point lands on the
        // top-left to bottom-left edge or the top edge.
        float u = width == 0 ? 0 : (p.getX() - left) / width;
        float v = height == 0 ? 0 : (p.getY() - top) / height;
        // The four weights always sum to 1. The rectangle's centre (u = v = 0.5) maps to the
        // average of the four corners, and points outside the rectangle extrapolate past the quad.
        float w0 = (1 - u) * (1 - v);
        float w1 = u * (1 - v);
        float w2 = u * v;
        float w3 = (1 - u) * v;
        // quad must hold at least eight floats: top-left at 0 and 1, top-right at 2 and 3,
        // bottom-right at 4 and 5, and bottom-left at 6 and 7.
        return new PointF(w0 * quad[0] + w1 * quad[2] + w2 * quad[4] + w3 * quad[6],
                w0 * quad[1] + w1 * quad[3] + w2 * quad[5] + w3 * quad[7]);
    }
}
