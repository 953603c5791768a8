/*
 * Builds a one-sided offset for a stroke under a sheared pen transform. The first offset is zero
 * and the second is twice the transformed normal, with its sign picked from the turning direction
 * given at construction.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.solver.Edge;
import com.aspose.nodejs.barcode.internal.margin.MarginRect;

/**
 * Applies the pen's scaling and shearing coefficients to the normal and
 * puts the doubled offset on the left or right side of the line.
 */
public class MirroredMapper extends PathAlignment
{

    private final boolean leftSide;

    private final com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform;

    public MirroredMapper( boolean isLeftTurning, com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform)
    {
        this.leftSide = isLeftTurning;
        this.transform = transform;
    }

    @Override
    public boolean isTwoSided()
    {
        return true;
    }

    // Only the second edge gets an offset; its side follows the turning direction.
    @Override
    public MarginRect normalAt( float vx, float vy)
    {
        final MarginRect offset = new MarginRect();
        float div = vx * vx + vy * vy;
        offset.left = 0;
        offset.top = 0;
        // A zero direction has no normal, so both offsets stay zero and the transform is never
        // called.
        if (div == 0)
        {
            offset.right = 0;
            offset.bottom = 0;
        }
        else
        {
            final float[] normal = this.transform.apply(vx,vy);
            final PointF origin = new PointF(0f,0f);
            final PointF a = new PointF(vx,vy);
            final PointF b = new PointF(-normal[0],-normal[1]);

            // The point -normal is kept as the offset direction when sideOf already places it on
            // the wanted side of (vx, vy), which is LEFT when leftSide is false and RIGHT when it
            // is true. Otherwise the normal is negated, reversing the direction.
            Edge.DrawOptions drawOptions = Edge.sideOf(origin, a, b);
            if ( ! this.leftSide)
            {
                if(drawOptions != Edge.DrawOptions.LEFT)
                {
                    normal[0] = -normal[0];
                    normal[1] = -normal[1];
                }
            }
            else
            {
                if(drawOptions != Edge.DrawOptions.RIGHT)
                {
                    normal[0] = -normal[0];
                    normal[1] = -normal[1];
                }
            }
            // Stored as 2 * -normal, so the direction kept or reversed above is the one that ends
            // up in the offset.
            offset.right = 2 * -normal[0];
            offset.bottom = 2 * -normal[1];
        }
        return offset;
    }
}
