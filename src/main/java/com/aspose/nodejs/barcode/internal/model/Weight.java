/*
 * Holds a single short value, stored as given and starting at zero.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Weight extends Node2
{
private short privateValue;
	public final short getValue()
	{
		return privateValue;
	}
	public final void setValue(short value)
	{
		privateValue = value;
	}
}
