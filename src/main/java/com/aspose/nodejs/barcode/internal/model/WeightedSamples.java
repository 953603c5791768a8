/*
 * Extends the sample data with a float array of weights, held by reference.
 */
package com.aspose.nodejs.barcode.internal.model;

public final class WeightedSamples  extends Samples  {

	private float[] weights;
	public final float[] getWeights()
	{
		return weights;
	}
	public final void setWeights(float[] value)
	{
		weights = value;
	}
}
