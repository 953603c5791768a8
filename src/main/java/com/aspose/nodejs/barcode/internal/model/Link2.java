/*
 * Associates an integer rank with a leaf node, and stores both as given.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Link2  extends Block  {

	private int rank;
	public final int getRank()
	{
		return rank;
	}
	public final void setRank(int value)
	{
		rank = value;
	}

	private Leaf leaf;
	public final Leaf getLeaf()
	{
		return leaf;
	}
	public final void setLeaf(Leaf value)
	{
		leaf = value;
	}
}
