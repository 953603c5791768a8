/*
 * Holds a detection's sampled image in bits, the quad it was sampled from in targetQuad, a
 * separately reported sourceQuad, and the module size.
 */
package com.aspose.nodejs.barcode.internal.detection4;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;

public class DetectionResult
{
	public IntQuad sourceQuad;
	public IntQuad targetQuad;
	public ByteBitmap bits;
	public float moduleSize = 0.0F;

	public DetectionResult()
	{
	}

	/**
	 * Builds new IntQuad and ByteBitmap objects from those of src, through their own constructors.
	 */
	public DetectionResult(DetectionResult src)
	{
		this.sourceQuad = new IntQuad(src.sourceQuad);
		this.targetQuad = new IntQuad(src.targetQuad);
		this.moduleSize = src.moduleSize;
		this.bits = new ByteBitmap(src.bits);
	}
}
