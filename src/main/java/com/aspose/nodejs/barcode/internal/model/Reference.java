package com.aspose.nodejs.barcode.internal.model;

/** 
 A reference to a primitive into another block.
*/
public final class Reference extends Block
{
	/** 
	 Gets or sets the target.
	 The pointed label must be of a primitive type.
	*/
private Primitive2 privateTarget;
	/** 
	 Gets or sets the target.
	 The pointed label must be of a primitive type.
	*/
	public final Primitive2 getTarget()
	{
		return privateTarget;
	}
	/** 
	 Gets or sets the target.
	 The pointed label must be of a primitive type.
	*/
	public final void setTarget(Primitive2 value)
	{
		// Null is accepted; the target starts null until set.
		privateTarget = value;
	}

	/** 
	 Gets or sets the index of the primitive within the referenced block.
	*/
private int privateIndex;
	/** 
	 Gets or sets the index of the primitive within the referenced block.
	*/
	public final int getIndex()
	{
		return privateIndex;
	}
	/** 
	 Gets or sets the index of the primitive within the referenced block.
	*/
	public final void setIndex(int value)
	{
		// The index is not checked against the referenced block; negative values are stored as
		// given.
		privateIndex = value;
	}
}
