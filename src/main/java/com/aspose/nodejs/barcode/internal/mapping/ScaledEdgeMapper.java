/*
 * Gives a one-sided offset for a scale-only pen transform. The first offset is zero and the second
 * is twice the radius along the unit perpendicular (vy, -vx), stretched per axis and moved to the
 * other side when the path is not anticlockwise.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class ScaledEdgeMapper extends PathAlignment
{

    private final float radius;

    private final boolean leftSide;

    private final float scaleX;

    private final float scaleY;

    public ScaledEdgeMapper( float radius, boolean isAnticlockwise, float scaleX, float scaleY)
    {
        this.radius = radius;
        this.leftSide = isAnticlockwise;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public boolean isTwoSided()
    {
        return true;
    }

    @Override
    public MarginRect normalAt( float vx, float vy)
    {
        final MarginRect offset = new MarginRect();
        float div = vx * vx + vy * vy;
        if (div == 0)
        {
            offset.left = 0;
            offset.top = 0;
            offset.right = 0;
            offset.bottom = 0;
        }
        else
        {
            div = (float)Math.sqrt(div);

            offset.left = 0;
            offset.top = 0;
            offset.right = 2f * vy * radius * scaleX / div;
            offset.bottom = -2f * vx * radius * scaleY / div;

            // Example: v = (0, 1), radius 1 and both scales 1 give right 2 and bottom 0. With
            // leftSide false this becomes right -2.
            if (!leftSide)
            {
                offset.right = -offset.right;
                offset.bottom = -offset.bottom;
            }
        }

        return offset;
    }
}
