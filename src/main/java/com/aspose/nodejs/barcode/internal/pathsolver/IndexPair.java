/*
 * Immutable int pair; PathGraph.getEdge reads first and second as the edge's node indexes.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

class IndexPair
{
	public final int first;

	public final int second;

	public IndexPair(int first, int second)
	{
		this.first = first;
		this.second = second;
	}
}
