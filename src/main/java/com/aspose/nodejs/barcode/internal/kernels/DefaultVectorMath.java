package com.aspose.nodejs.barcode.internal.kernels;

import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.DoubleHelper;

/// <summary>
/// Defines default vector operations.
/// </summary>
public class DefaultVectorMath
	implements VectorMath
{

	/// <summary>
	/// Dot product of vectors.
	/// </summary>
	/// <param name="x">x vector.</param>
	/// <param name="y">y vector.</param>
	/// <returns>Dot product.</returns>
	@Override
	public double dotProduct(double[] x, double[] y)
	{
		double s = 0;
		// The loop runs over y's length, so x must be at least as long as y.
		for (int i = 0; i < y.length; i++)
		{
			s += x[i] * y[i];
		}
		return s;
	}


	/// <summary>
	/// Number of vectors to the sum of square of vectors ratio.
	/// </summary>
	/// <param name="x">Vectors array.</param>
	/// <returns>Number of vectors divided by the sum of their squared norms.</returns>
	@Override
	public double squaredNormRatio(double[][] x)
	{
		double euclidianSum = 0.0;
		for (int i = 0; i < x.length; i++)
		{
			euclidianSum += dotProduct(x[i], x[i]);
			// The sum is checked after each vector, so overflow is reported as soon as it becomes
			// infinite.
			if (DoubleHelper.isInfinity(euclidianSum))
			{
				throw new OverflowException();
			}
		}
		// Vectors (1,2) and (3,0) give 2 / 14. Empty input gives 0 / 0.0, which is NaN.
		return x.length / euclidianSum;
	}


	/// <summary>
	/// Adds multiple vector to another multiplied by given number.
	/// </summary>
	/// <param name="k">Number to multiply.</param>
	/// <param name="x">Vector to add.</param>
	/// <param name="y">Vector to add to.</param>
	@Override
	public void scaleAdd(double k, double[] x, double[] y)
	{
		// Skipping k = 0 leaves y untouched even when x holds infinities or NaN.
		if (k == 0.0D)
		{
			return;
		}
		for (int i = 0; i < x.length; i++)
		{
			y[i] += k * x[i];
		}
	}
}
