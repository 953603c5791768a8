/*
 * Refers to a target table with an integer kind, and sizes itself from that table.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents reference to a value.

*/
public class ValueReference  extends Node2  {

	private Table privateTarget;
	public final Table getTarget()
	{
		return privateTarget;
	}
	public final void setTarget(Table value)
	{
		privateTarget = value;
	}

	private int privateKind;
	public final int getKind()
	{
		return privateKind;
	}
	public final void setKind(int value)
	{
		privateKind = value;
	}

	/**
	 * Adds 4 to the target's size, so the target must be set before this is called.
	 */
	public int computeSize()
	{
		return 4 + getTarget().computeSize();
	}
}
