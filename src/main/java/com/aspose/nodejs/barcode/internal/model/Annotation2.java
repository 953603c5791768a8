/*
 * Holds an annotation's target table and an integer kind as plain mutable properties; neither
 * value is checked when it is set.
 */
package com.aspose.nodejs.barcode.internal.model;

/**
 Represents an annotation.

*/
public final class Annotation2  extends Placeholder  {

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
}
