package com.aspose.nodejs.barcode.internal.model;

/** 
 A block (which contains meta data describing the actual content).
*/
public abstract class Block extends Shape2
{
		/**
		 * Only subclasses construct blocks; each gets its own PackedInfo unless setInfo replaces
		 * it.
		 */
		protected Block()
		{
		}

	/** 
	 Gets or sets packed attributes.
	*/
private PackedInfo privateInfo = new PackedInfo();
	/** 
	 Gets or sets packed attributes.
	*/
	public final PackedInfo getInfo()
	{
		return privateInfo;
	}
	/** 
	 Gets or sets packed attributes.
	*/
	public final void setInfo(PackedInfo value)
	{
		privateInfo = value;
	}
}
