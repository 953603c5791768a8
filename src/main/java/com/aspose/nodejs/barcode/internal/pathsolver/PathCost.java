/*
 * Mutable holder for one edge's linear score: ShortestPathSolver computes scale times the kernel's
 * dot product of weights with the input, plus offset. The no-argument constructor leaves weights
 * and kernel null and the numbers zero, so PathGraph sets the kernel and weights after creating
 * it.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

import com.aspose.nodejs.barcode.internal.kernels.VectorMath;

public class PathCost
{
	private double offset;

	private double scale;

	private double[] weights;

	private VectorMath kernel;

	public PathCost()
	{
	}

	public PathCost(double offset, double scale, double[] weights, VectorMath filler)
	{
		this.offset = offset;
		this.scale = scale;
		this.weights = weights;
		this.kernel = filler;
	}

	public double getOffset()
	{
		return offset;
	}
	public void setOffset(double value)
	{
		offset = value;
	}

	public double getScale()
	{
		return scale;
	}
	public void setScale(double value)
	{
		scale = value;
	}

	public double[] getWeights()
	{
		return weights;
	}
	public void setWeights(double[] value)
	{
		weights = value;
	}

	public VectorMath getKernel()
	{
		return kernel;
	}
	public void setKernel(VectorMath value)
	{
		kernel = value;
	}

}
