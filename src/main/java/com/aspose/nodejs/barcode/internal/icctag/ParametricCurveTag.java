/*
 * Reads a parametric tone curve from a tag whose type must be parametricCurveType, and evaluates
 * it. read() stores a function-type number and its fixed-point parameters in the inherited points
 * array. evaluate() and isIdentity() switch on that same number, so the parameter count read for
 * each type must cover the indexes its formula uses. An unknown function type reads no parameters,
 * and the curve then acts as the identity.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;

class ParametricCurveTag extends ToneCurve
{
	private short functionType;

	@Override
	public void read(IccReader reader)
	{
		type = (int) reader.readUInt32();
		validateType();
		reserved = reader.readUInt32();
		functionType = (short) reader.readUInt16();
		// Skips two reserved bytes.
		reader.readUInt16();
		int pcount = 0;
		// Types 0 to 4 take 1, 3, 4, 5 and 7 parameters; any other type leaves pcount at 0 and
		// points null.
		switch (functionType)
		{
		case 0:
			pcount = 1;
			break;
		case 1:
			pcount = 3;
			break;
		case 2:
			pcount = 4;
			break;
		case 3:
			pcount = 5;
			break;
		case 4:
			pcount = 7;
			break;
		}
		if ((pcount & 0xFFFF) != 0)
		{
			points = reader.readFixed16s(pcount & 0xFFFF);
		}
	}
	@Override
	public boolean isIdentity()
	{
		switch (functionType)
		{
			case 0:
				// Only type 0 can report identity, when its exponent is one. Types 1 to 4 always
				// report false whatever their parameters, and unknown types report true to match
				// evaluate returning the input.
				return NumericUtil.isOne(points[0]);
			case 1:
			case 2:
			case 3:
			case 4:
				return false;
			default:
				return true;
		}
	}
	@Override
	public float evaluate(float input)
	{
		input = NumericUtil.clamp(input);
		switch (functionType)
		{
		// y=x^g
		case 0:
			// Example: exponent 2 and input 0.5 give 0.25.
			return (float)MathHelper.pow(input, points[0]);
		// Y = (aX + b)^Gamma | X >= -b/a
		// Y = 0 | else
		case 1:
		{
			// This local b holds the cutoff -b/a. For example, a = 2 and b = -1 give 0.5, so input
			// 0.4 returns 0.
			float b = -points[2] / points[1];
			if (input >= b)
				return (float)MathHelper.pow(points[1] * input + points[2], points[0]);
			else
				return 0;
		}
		// Y = (aX + b)^Gamma + e | X >= -b/a
		// Y = e | else
		case 2:
		{
			float b = -points[2] / points[1];
			if (input >= b)
				return (float)MathHelper.pow((double) points[1] * input + points[2], points[0]) + points[3];
			else
				return points[3];
		}
		// Y = (aX + b)^Gamma | X >= d
		// Y = cX | else
		case 3:
		{
			// points[4] is the threshold d; these results are not clamped, and cases 2 to 4
			// compute the power in double.
			if (input >= points[4])
				return (float)MathHelper.pow((double) points[1] * input + points[2], points[0]);
			else
				return points[3] * input;
		}
		// Y = (aX + b)^Gamma + e | X >= d
		// Y = cX + f | else
		case 4:
		{
			if (input >= points[4])
				return (float)MathHelper.pow((double) points[1] * input + points[2], points[0]) + points[5];
			else
				return points[3] * input + points[6];
		}
		default:
			return input;
		}
	}
	@Override
	protected void validateType()
	{
		if (type != IccTagType.parametricCurveType)
			throw new ColorProfileException();
	}
}
