/*
 * Pairs a Descriptor with an Entry; both references start null and the setters store them as
 * given, without linking one to the other.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Header extends Node2
{
private Descriptor privateDescriptor;
	public final Descriptor getDescriptor()
	{
		return privateDescriptor;
	}
	public final void setDescriptor(Descriptor value)
	{
		privateDescriptor = value;
	}
private Entry privateEntry;
	public final Entry getEntry()
	{
		return privateEntry;
	}
	public final void setEntry(Entry value)
	{
		privateEntry = value;
	}
}
