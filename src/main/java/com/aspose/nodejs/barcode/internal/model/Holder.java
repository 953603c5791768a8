/*
 * Refers to a link and records an integer index alongside it, both set freely.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Holder  extends Node2  {

	private Link2 link;
	public final Link2 getLink()
	{
		return link;
	}
	public final void setLink(Link2 value)
	{
		link = value;
	}

	private int index;
	public final int getIndex()
	{
		return index;
	}
	public final void setIndex(int value)
	{
		index = value;
	}
}
