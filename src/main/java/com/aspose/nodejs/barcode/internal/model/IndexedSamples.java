/*
 * Extends the sample data with an int array of indices, held by reference.
 */
package com.aspose.nodejs.barcode.internal.model;

public final class IndexedSamples  extends Samples  {

	private int[] indices;
	public final int[] getIndices()
	{
		return indices;
	}
	public final void setIndices(int[] value)
	{
		indices = value;
	}

}
