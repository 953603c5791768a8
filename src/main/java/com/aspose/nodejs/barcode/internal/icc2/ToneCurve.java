/*
 * Base for one-dimensional tone curves. Subclasses supply evaluate and isIdentity, and this class
 * inverts a curve numerically by bisection on [0, 1]. The samples array is stored and returned by
 * reference.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

abstract class ToneCurve extends IccTag {
    protected float[] samples = null;

    public float[] getSamples() {
        return samples;
    }

    public void setSamples(float[] value) {
        samples = value;
    }

    public abstract boolean isIdentity();
    public void reset() {}
    public abstract float evaluate(float y);

    public float inverse(float y)
    {
        // Bisection gives a correct inverse only if evaluate does not decrease on [0, 1]. Targets
        // below evaluate(0) return 0, and targets above evaluate(1) return 1.
        return bisect(y, 0.0F, evaluate(0.0F), 1.0F, evaluate(1.0F));
    }

    // Inverts the curve by bisection of the interval [xa, xb].
    private float bisect(float y, float xa, float ya, float xb, float yb)
    {
        if (y <= ya) return xa;
        if (y >= yb) return xb;
        // Halving stops once the interval is at most 0.00001 wide, about 17 levels deep from [0,
        // 1]. The endpoint whose value is closer to y is then returned.
        if (xb - xa <= 0.00001D) {
            if (MathHelper.abs(y - ya) < MathHelper.abs(yb - y))
                return xa;
            else
                return xb;
        }
        // Example: with evaluate(x) = x*x and y = 0.25, the midpoint 0.5 gives yc = 0.25. Since y
        // <= yc, the search narrows to [0, 0.5] and closes in on 0.5.
        float xc = (xa + xb) / 2.0F;
        float yc = evaluate(xc);
        if (y <= yc)
            return bisect(y, xa, ya, xc, yc);
        else
            return bisect(y, xc, yc, xb, yb);
    }
}
