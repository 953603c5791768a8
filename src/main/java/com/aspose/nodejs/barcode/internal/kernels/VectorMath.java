package com.aspose.nodejs.barcode.internal.kernels;

/// <summary>
/// Vector operations.
/// </summary>
public interface VectorMath
{

	/// <summary>
	/// Dot product.
	/// </summary>
	/// <param name="x">x vector.</param>
	/// <param name="y">y vector.</param>
	/// <returns>Dot product.</returns>
	public abstract double dotProduct(double[] x, double[] y);

	/// <summary>
	/// Ratio of number of vectors to square sum of vectors.
	/// </summary>
	/// <param name="x">Vector array.</param>
	/// <returns>The n / sum(norm(x[])^2).</returns>
	public abstract double squaredNormRatio(double[][]
												x);

	/// <summary>
	/// Addition of a multiple of x to y.
	/// </summary>
	/// <param name="k">k multiplier.</param>
	/// <param name="x">x vector.</param>
	/// <param name="y">y vector.</param>
	public abstract void scaleAdd(double k, double[] x, double[] y);
}
