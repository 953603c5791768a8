/*
 * Holds a version and an array of child slots, and computes its size from them.
 */
package com.aspose.nodejs.barcode.internal.model;

public class CompositeBox  extends Block  {

	private int version;
	public final int getVersion()
	{
		return version;
	}
	public final void setVersion(int value)
	{
		version = value;
	}

	private Slot[] privateChildren;
	public final Slot[] getChildren()
	{
		return privateChildren;
	}
	public final void setChildren(Slot[] value)
	{
		privateChildren = value;
	}

	/**
	 * Starts at 8 and adds the size of each non-null child, so two slots without payload give
	 * 8+4+4=16. A null children array throws.
	 */
	public int computeSize()
	{
		int result = 8;
		for (Slot slot : privateChildren)
		{
			if (slot != null)
			{
				result += slot.computeSize();
			}
		}

		return result;
	}
}
