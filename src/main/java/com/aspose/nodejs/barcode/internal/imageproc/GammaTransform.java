package com.aspose.nodejs.barcode.internal.imageproc;

/**
 * Gamma correction as a lookup: each value x becomes 255 * (x / 255)^(1 / gamma), rounded.
 */
public class GammaTransform extends LookupTransform
{
	public GammaTransform(double gamma)
	{
		for (int i = 0; i < lookup.length; i++)
			lookup[i] = (byte) Math.min(255, (int) (255.0 * Math.pow(i / 255.0, 1.0 / gamma) + 0.5));
	}
}
