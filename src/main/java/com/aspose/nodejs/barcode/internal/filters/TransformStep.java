/*
 * Holds one step's data: scaled selects the scale factors, otherwise angle and offsets apply.
 */
package com.aspose.nodejs.barcode.internal.filters;

class TransformStep
{
	public boolean scaled;
	public float scaleX;
	public float scaleY;
	public float angle;
	public int offsetX;
	public int offsetY;

	{
		angle = 0.F;
		scaled = false;
	}
}
