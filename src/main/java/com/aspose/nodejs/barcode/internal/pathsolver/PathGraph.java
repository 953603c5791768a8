/*
 * Lazily creates and caches one PathCost per unordered node pair. The constructor stores width and
 * height as the node and edge counts, and the supplied map replaces the field's initial one. Each
 * new edge gets a DefaultVectorMath kernel and zeroed weights sized to the node count.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

import com.aspose.nodejs.barcode.internal.containers.PairMap;
import com.aspose.nodejs.barcode.internal.kernels.DefaultVectorMath;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

public class PathGraph
{
	private int nodeCount;

	private int edgeCount;

	public PairMap<String, PathCost> edgeCache = new PairMap<String, PathCost>();

	public PathGraph(int width, int height, PairMap<String, PathCost> cachedEdges)
	{
		this.nodeCount = width;
		this.edgeCount = height;
		this.edgeCache = cachedEdges;
	}

	public int getNodeCount()
	{
		return nodeCount;
	}

	void setNodeCount(int value)
	{
		nodeCount = value;
	}

	public int getEdgeCount()
	{
		return edgeCount;
	}

	void setEdgeCount(int value)
	{
		edgeCount = value;
	}

	public PathCost getEdge(IndexPair index)
	{
		return getEdgeAt(index.first, index.second);
	}

	public PathCost getEdgeAt(int x, int y)
	{
		// Orders the indexes so that (x, y) and (y, x) share a key: x = 5, y = 2 gives "2_5", and
		// equal indexes give "n_n".
		String indexString = x < y ? StringUtil.format("{0}_{1}", x, y) : StringUtil.format("{0}_{1}", y, x);
		if (!edgeCache.containsKey(indexString))
		{
			PathCost cost = new PathCost();
			cost.setKernel(new DefaultVectorMath());
			cost.setWeights(new double[getNodeCount()]);
			edgeCache.put(indexString, cost);
		}
		return edgeCache.get(indexString);
	}
}
