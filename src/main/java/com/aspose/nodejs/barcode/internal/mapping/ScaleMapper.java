/*
 * Maps a direction to a symmetric pair of offsets. The first is the unit perpendicular (vy, -vx)
 * scaled by the radius and by per-axis factors, and the second is its negation.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class ScaleMapper extends PathAlignment
{

    private final float scale ;

    private final float scaleX ;

    private final float scaleY ;

    public ScaleMapper( float radius, float scaleX, float scaleY)
    {
        scale = radius;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public MarginRect normalAt( float vx , float vy)
    {
        final MarginRect result = new MarginRect();
        float div = vx * vx + vy * vy;
        if (div == 0)
        {
            result.left = 0;
            result.top = 0;
        }
        else
        {
            // Example: v = (1, 0), radius 2 and scaleY 3 give left 0 and top -6, so right is 0 and
            // bottom is 6. A zero vector gives both pairs zero.
            div = (float)Math.sqrt(div);
            result.left = vy * scale * scaleX / div;
            result.top = -(vx * scale * scaleY) / div;
        }
        result.right = -result.left;
        result.bottom = -result.top;
        return result;
    }
}
