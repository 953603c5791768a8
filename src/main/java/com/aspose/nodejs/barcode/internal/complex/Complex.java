package com.aspose.nodejs.barcode.internal.complex;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 *	The Complex structure is used to perform complex numeric operations
 */
public class Complex extends AnnotatedBase
{

	/**
	 *	Real part of the complex number
	 */
	public float re;

	/**
	 *	Imaginary part of the complex number
	 */
	public float im;

	/**
	 *	Initializes a new instance of the Complex class
	 */
	public Complex()
	{}

	/**
	 *	Initializes a new instance of the Complex class
	 */
	public Complex(float real)
	{
		re = real;
		im = 0f;
	}

	/**
	 *	Initializes a new instance of the Complex class
	 */
	public Complex(float real, float ima)
	{
		re = real;
		im = ima;
	}

	/**
	 *	Add two complex numbers
	 */
	public static Complex add(Complex a, Complex b)
	{
		return new Complex(a.re + b.re, a.im + b.im);
	}

	/**
	 *	Subtract two complex numbers
	 */
	public static Complex subtract(Complex a, Complex b)
	{
		return new Complex(a.re - b.re, a.im - b.im);
	}

	/**
	 *	Multiply two complex numbers
	 */
	public static Complex multiply(Complex a, Complex b)
	{
		// (a.re + i a.im)(b.re + i b.im); e.g. (1+2i)(3+4i) = -5 + 10i.
		return new Complex(a.re * b.re - a.im * b.im, a.im * b.re + b.im * a.re);
	}

	/**
	 *	Divide two complex numbers
	 */
	public static Complex divide(Complex a, Complex b)
	{
		// Float division, so a zero divisor yields Infinity or NaN parts rather than an exception.
		float denom = b.re * b.re + b.im * b.im;

		return new Complex((a.re * b.re + a.im * b.im) / denom, (a.im * b.re - b.im * a.re) / denom);
	}

	/**
	 *	Negate complex number
	 */
	public static Complex negate(Complex val)
	{
		return new Complex(-val.re, -val.im);
	}

	/**
	 *	Conjugate complex number
	 */
	public static Complex conjugate(Complex val)
	{
		return new Complex(val.re, -val.im);
	}

	/**
	 *	Calculate complex number magnitude
	 */
	public static float abs(Complex val)
	{
		// Squares are taken in float, so parts above about 1.8e19 overflow to Infinity before the
		// root.
		return (float) MathHelper.sqrt(val.re * val.re + val.im * val.im);
	}

	/**
	 *	Calculate argument of the complex number
	 */
	public static float argument(Complex val)
	{
		// Result lies in [0, 2π): (0,-1) gives 3π/2, (-1,0) gives π, (0,0) gives 0.
		float arg;

		if (0 == val.re)
		{
			// A tiny divisor replaces zero so atan returns about ±π/2 for points on the imaginary
			// axis.
			arg = (float) MathHelper.atan(val.im / 0.000000001);
		}
		else
		{
			arg = (float) MathHelper.atan(val.im / val.re);
		}

		if (0 <= val.re)
		{
			if (0 <= val.im)
			{
				return arg;
			}
			else
			{
				return (float) (2 * Math.PI + arg);
			}
		}
		else
		{
			return (float) (Math.PI + arg);
		}
	}

	public void copyTo(Complex val)
	{
		val.re = re;
		val.im = im;
	}

	public Complex duplicate()
	{
		Complex temp = new Complex();
		copyTo(temp);

		return temp;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean sameValue(Complex a)
	{
		// Exact float comparison; a NaN part makes two distinct instances unequal.
		return a.re == re && a.im == im;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (TypeUtils.areSame(null, obj))
		{
			return false; // Skip references to null
		}
		else if (TypeUtils.areSame(this, obj))
		{
			return true; // Compare to itself
		}
		else
		{
			Object temp;
			if ((!((temp = obj) instanceof Complex)))
			{
				return false; // Skip some other kind of object
			}
			else
			{
				return sameValue((Complex) temp);
			}
		}
	}

	public static boolean isEqual(Complex val, Complex val1)
	{
		// val must not be null; a null val1 yields false.
		return val.equals(val1);
	}


	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object dst)
	{
		copyTo((Complex) dst);
	}
}
