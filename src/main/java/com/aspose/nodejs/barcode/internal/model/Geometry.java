/*
 * Pairs an array of float weights with an array of spans, and their lengths are not checked
 * against each other here.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Geometry  extends Node2  {

	private float[] privateWeights;
	public final float[] getWeights()
	{
		return privateWeights;
	}
	public final void setWeights(float[] value)
	{
		privateWeights = value;
	}

	private Span[] privateSegments;
	public final Span[] getSegments()
	{
		return privateSegments;
	}
	public final void setSegments(Span[] value)
	{
		privateSegments = value;
	}
}
