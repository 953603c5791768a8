/*
 * Holds one integer code for a marker, and any int value is accepted.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents marker.

*/
public final class Marker  extends Primitive  {

	private int privateCode;
	public final int getCode()
	{
		return privateCode;
	}
	public final void setCode(int value)
	{
		privateCode = value;
	}
}
