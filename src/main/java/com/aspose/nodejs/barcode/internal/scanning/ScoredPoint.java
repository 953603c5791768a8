package com.aspose.nodejs.barcode.internal.scanning;

/**
 * GridPoint with an added float weight that starts at zero.
 */
public class ScoredPoint extends GridPoint
{
	public float weight = 0.0F;
}
