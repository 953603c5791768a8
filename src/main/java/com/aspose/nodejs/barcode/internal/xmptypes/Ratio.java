/*
 * Integer ratio stored as numerator and denominator, written to XMP as "n/d" and convertible to a
 * float.
 */
package com.aspose.nodejs.barcode.internal.xmptypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.xmpvalue.XmpValueBase;

public class Ratio extends XmpValueBase
{
	private int numerator;
	private int denominator;

	public Ratio(int numerator, int denominator)
	{
		// Both parts are checked before either is stored, so a rejected ratio leaves no partial
		// state; for example, (3, 0) throws on the denominator.
		if (numerator <= 0)
		{
			throw new ArgumentOutOfRangeException("numerator", "Numberator should be grater zero.");
		}
		if (denominator <= 0)
		{
			throw new ArgumentOutOfRangeException("denominator", "Denominator should be grater zero.");
		}
		setNumerator(numerator);
		setDenominator(denominator);
	}

	public final int getNumerator()
	{
		return numerator;
	}

	private void setNumerator(int value)
	{
		numerator = value;
	}

	public final int getDenominator()
	{
		return denominator;
	}

	public final void setDenominator(int value)
	{
		denominator = value;
	}

	public final float toFloat()
	{
		// The numerator is cast first so the division is done in floating point; 1/3 gives about
		// 0.333 rather than 0.
		return (float)getNumerator() / getDenominator();
	}

	@Override
	public String toXmpString()
	{
		return StringUtil.format("{0}/{1}", getNumerator(), getDenominator());
	}
}
