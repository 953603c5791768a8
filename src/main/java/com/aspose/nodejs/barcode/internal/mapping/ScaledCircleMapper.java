/*
 * Takes the band offsets computed by RotationAlignment and stretches them per axis, so the
 * scale-only case reuses the unscaled band logic unchanged.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class ScaledCircleMapper extends RotationAlignment
{
    private final float xScale;
    private final float yScale;

    public ScaledCircleMapper( float radius, float start, float end, float xScale, float yScale)
    {
        super(radius, start, end);

        this.xScale = xScale;
        this.yScale = yScale;
    }

    @Override
    public MarginRect normalAt( float vx, float vy)
    {
        final MarginRect mat = super.normalAt(vx,vy);
        scale(mat);
        return mat;
    }

    @Override
    public MarginRect unitNormalAt( float vx, float vy)
    {
        final MarginRect mat = super.unitNormalAt(vx,vy);
        scale(mat);
        return mat;
    }

    /**
     * Changes the rectangle in place: the x components (left, right) are multiplied by xScale and
     * the y components (top, bottom) by yScale. The superclass's own rectangle is what gets
     * returned.
     */
    private void scale(final MarginRect mat)
    {
        mat.left   *= this.xScale;
        mat.top    *= this.yScale;
        mat.right  *= this.xScale;
        mat.bottom *= this.yScale;
    }

}
