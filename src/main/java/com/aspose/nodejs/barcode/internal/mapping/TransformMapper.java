/*
 * Feeds a direction through the conic coefficients to get the normal offset for one side and
 * stores its negation as the other side, so the pair is symmetric about the path point.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

/**
 * Normal offsets taken from the pen's scaling and shearing coefficients,
 * mirrored for the opposite side.
 */
public class TransformMapper extends PathAlignment
{
    private final com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform;

    public TransformMapper( com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform )
    {
        this.transform = transform;
    }

    @Override
    public MarginRect normalAt( float vx, float vy)
    {
        final MarginRect offset = new MarginRect();
        float div = vx * vx + vy * vy;
        // A zero-length direction has no normal, so both offsets become zero without calling the
        // transform.
        if (div == 0)
        {
            offset.left = 0;
            offset.top = 0;
        }
        else
        {
            float[] n= this.transform.apply(vx, vy);
            offset.left = n[0];
            offset.top = n[1];
        }
        offset.right = -offset.left;
        offset.bottom = -offset.top;
        return offset;
    }
}
