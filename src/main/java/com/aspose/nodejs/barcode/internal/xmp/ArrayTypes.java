/*
 * Maps an ArrayKind value to its RDF container tag, Bag, Seq or Alt; any other value throws
 * InvalidXmpException.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.mx.InvalidXmpException;

public class ArrayTypes
{
	public static String tagFor(int elementType)
	{
		switch(elementType)
		{
			case ArrayKind.UNORDERED:  return XmpConstants.RDF_BAG;
			case ArrayKind.ORDERED:    return XmpConstants.RDF_SEQ;
			case ArrayKind.ALTERNATIVE: return XmpConstants.RDF_ALT;
			default:
			{
				throw new InvalidXmpException("Invalid enum argument exception");
			}
		}
	}
}
