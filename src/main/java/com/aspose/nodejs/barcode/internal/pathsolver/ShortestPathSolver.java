/*
 * Computes, for one point vector, an array as long as the graph's edge count from pairwise edge
 * scores. Each score is the edge's scale times the dot product of its weights with the points,
 * plus its offset. solveAll, solveRows, solveAt and solve add batching and selection of one
 * position on top of solveLoop. The graph's counts are read once, in the constructor.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

public class ShortestPathSolver implements Solver
{
	private final int order;

	private final int degree;

	private PathGraph graph;

	public ShortestPathSolver(PathGraph graph)
	{
		this.graph = graph;
		order = this.graph.getEdgeCount();
		degree = this.graph.getNodeCount();
	}

	@Override
	public double[] solveAll(ObjectList<double[]> rows, int position)
	{
		return solveRows(rows.toArray(new double[0][]), position, new double[rows.size()]);
	}

	/**
	 * filling needs at least rows.length entries. Each row is solved in full, and only the value
	 * at position is kept.
	 */
	public double[] solveRows(double[][] rows, int position, double[] filling)
	{
		for (int i = 0; i < rows.length; i++)
		{
			filling[i] = solveAt(rows[i], position);
		}
		return filling;
	}

	public double solveAt(double[] points, int position)
	{
		return solve(points)[position];
	}

	public double[] solve(double[] points)
	{
		return solveInto(points, new double[order]);
	}

	public double[] solveInto(double[] points, double[] filling)
	{
		solveLoop(points, filling);
		return filling;
	}

	/**
	 * A positive score is stored negated at the low index, which then advances; otherwise the
	 * score is stored at the high index, which retreats. Where the indexes meet, the largest
	 * magnitude seen is stored. Example with order 3: edge (2,0) scores 1.5, so filling[0] = -1.5;
	 * edge (2,1) scores -0.5, so filling[2] = -0.5; then filling[1] = 1.5.
	 */
	private double[] solveLoop(double[] points, double[] filling)
	{
		int firstIndex = order - 1;
		int secondIndex = 0;
		double max = Double.NEGATIVE_INFINITY;

		while (firstIndex != secondIndex)
		{
			PathCost hypotesis = graph.getEdgeAt(firstIndex, secondIndex);
			double dp = hypotesis.getKernel().dotProduct(hypotesis.getWeights(), points);
			double value = hypotesis.getScale() * dp + hypotesis.getOffset();
			boolean flag = value > 0;

			if (flag)
			{
				filling[secondIndex] = -value;
				secondIndex += 1;
				max = value > max ? value : max;
			}
			else
			{
				filling[firstIndex] = value;
				firstIndex -= 1;
				max = -value > max ? -value : max;
			}
		}

		filling[firstIndex] = max;
		return filling;
	}
}
