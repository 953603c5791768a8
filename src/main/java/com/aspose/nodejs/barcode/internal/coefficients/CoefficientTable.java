package com.aspose.nodejs.barcode.internal.coefficients;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.kernels.DefaultVectorMath;
import com.aspose.nodejs.barcode.internal.pathsolver.PathCost;
import com.aspose.nodejs.barcode.internal.pathsolver.PathGraph;
import com.aspose.nodejs.barcode.internal.regions.Region;

/**
 * Stand-in: hand-set coefficients in place of the region classifier's trained ones, which these
 * sources do not hold. For each window size and direction (0 horizontal, 1 vertical, 2 angle45,
 * 3 angle135) one linear classifier over TileScan's features (horizontal, vertical, angle45 and
 * angle135 values of a tile and its up, right, down and left neighbours) scores a tile by how far
 * its own direction outweighs the mean of the other three, per pixel of the window.
 */
public final class CoefficientTable
{
	private static final int DEPTH = 5;

	public static final ObjectList<Region> presets = new ObjectList<Region>();

	static
	{
		int[] sizes = {10, 15, 20, 25, 30};
		for (int size : sizes)
		{
			for (int direction = 0; direction < 4; direction++)
			{
				double[] weights = new double[DEPTH * 4];
				for (int i = 0; i < weights.length; i++)
				{
					weights[i] = i % 4 == direction ? 1.0 : -1.0 / 3;
				}
				PathGraph graph = new PathGraph(weights.length, 2, new PairMap<String, PathCost>());
				// The solver hands position 0 the negated value, so a negative scale makes the
				// dominance score come out positive.
				PathCost cost = graph.getEdgeAt(0, 1);
				cost.setScale(-1.0 / (size * size * DEPTH));
				cost.setWeights(weights);
				presets.add(new Region(size, DEPTH, direction, graph));
			}
		}
	}

	private CoefficientTable()
	{
	}
}
