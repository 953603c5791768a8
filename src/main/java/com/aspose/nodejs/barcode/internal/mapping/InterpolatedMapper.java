/*
 * Maps a direction vector to the offsets of one band of a compound stroke. The transformed normal
 * n from the conic coefficients and its negation bound the full width, and the band's two edges
 * sit at the given fractions between them. normalAt and unitNormalAt differ only in whether the
 * fractions are measured from n or from -n.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

/**
 * Offsets for one band of a compound pen, interpolated between the
 * transformed normal and its opposite.
 */
public class InterpolatedMapper extends PathAlignment
{

    private final float startFraction;

    private final float endFraction;

    private final com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform;

    public InterpolatedMapper( float start, float end, com.aspose.nodejs.barcode.internal.solver.ConicCoefficients transform)
    {
        this.startFraction = start;
        this.endFraction = end;

        this.transform = transform;
    }

    @Override
    public MarginRect normalAt( float vx, float vy)
    {
        return interpolate(vx, vy, this.startFraction, this.endFraction);
    }

    @Override
    public MarginRect unitNormalAt( float vx, float vy)
    {
        // Uses 1 - fraction, so each edge lands at n * (2f - 1), the mirror of normalAt's n * (1 -
        // 2f).
        return interpolate(vx, vy, 1 - this.startFraction, 1 - this.endFraction);
    }

    private MarginRect interpolate( float vx, float vy, float fractionStart, float fractionEnd)
    {
        final MarginRect offset = new MarginRect();
        float div = vx * vx + vy * vy;
        if (div != 0)
        {
            final float[] normal = this.transform.apply(vx, vy);
            final float nl;
            final float nt;
            final float nr;
            final float nb;
            nl = normal[0];
            nt = normal[1];
            nr = -nl;
            nb = -nt;
            // Since nr = -nl, nl + (nr - nl) * f equals nl * (1 - 2f): f = 0 gives n, 0.5 gives
            // zero and 1 gives -n.
            offset.left = nl + (nr - nl) * fractionStart;
            offset.top = nt + (nb - nt) * fractionStart;
            offset.right = nl + (nr - nl) * fractionEnd;
            offset.bottom = nt + (nb - nt) * fractionEnd;
        }
        return offset;
    }
}
