/*
 * Reads a sampled tone curve from a tag whose type must be curveType, and maps values through it.
 * read() fills the inherited points array. evaluate() and isIdentity() read that array in the same
 * three ways: no points means a straight line, one point is a gamma exponent, and more points are
 * evenly spaced samples across the input range 0 to 1.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CurveTag extends ToneCurve
{
    @Override
    public void read(IccReader reader)
    {
        // The type is read and checked first, so a tag of another type throws
        // ColorProfileException before the count or the samples are read.
        type = (int) reader.readUInt32();
        validateType();
        reserved = reader.readUInt32();
        // A 32-bit count comes before the samples and sets how many 16-bit entries are read.
        points = reader.readNormalizedUInt16s((int) reader.readUInt32());
    }
    @Override
    public float evaluate(float input)
    {
        input = NumericUtil.clamp(input);
        if (points.length == 0)
            return input;
        if (points.length == 1)
            return (float)MathHelper.pow(input, (float) (points[0] * 65535.0 / 256.0));
        int num = points.length - 1;
        // Example: with 5 points num is 4, and input 0.55 gives 2.2, so n is 2, d is about 0.2,
        // and the result is points[2] + 0.2 × (points[3] − points[2]).
        int n = TypeUtil.toInt32(input * num, 13);
        // At input 1, n equals num; returning the last point here keeps points[n + 1] inside the
        // array.
        if (n == num)
            return points[n];
        float d = input * num - n;
        float v = points[n] + d * (points[n + 1] - points[n]);
        // Only the upper side is capped, at 1.
        return v > 1 ? 1 : v;
    }
    @Override
    public boolean isIdentity()
    {
        if (getPoints().length == 0)
            return true;
        if (getPoints().length == 1)
            return NumericUtil.isOne(points[0] * 65535 / 256);
        int num = points.length - 1;
        for (int i = 0; i < points.length; i++)
        {
            // Each sample must lie within 1E-7 of the straight line value i/num.
            if (MathHelper.abs(points[i] - (float)i / num) > 1E-7F)
                return false;
        }
        return true;
    }
    
    @Override
    protected void validateType()
    {
        if (type != IccTagType.curveType)
            throw new ColorProfileException();
    }
}
