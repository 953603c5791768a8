package com.aspose.nodejs.barcode.internal.model;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/** 
 A provider for "packed" attributes (32 bit word - upper 20 bits magic, lower 12 bits version)
*/
public final class PackedInfo extends Node2
{
		public PackedInfo()
		{
			// New instances start at version 2, and the magic field already holds its one allowed
			// value.
			this.setVersion(2);
		}

	/** 
	 Gets the magic value (must be 900097).
	*/
private int privateMagic = 900097;
	/** 
	 Gets the magic value (must be 900097).
	*/
	public final int getMagic()
	{
		return privateMagic;
	}
	/** 
	 Sets the magic value (must be 900097).
	*/
	private void setMagic(int value)
	{
		if (value != 900097)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		privateMagic = value;
	}

	/** 
	 Gets the version part.
	*/
private int privateVersion;
	/** 
	 Gets the version part.
	*/
	public final int getVersion()
	{
		return privateVersion;
	}
	/** 
	 Sets the version part.
	*/
	private void setVersion(int value)
	{
		privateVersion = value;
	}


	/** 
	 Reads the packed word from the given value.
	
	 @param context The packed word.
	*/
	@Override
	public void visit(Object context)
	{
		int Value = TypeUtil.unbox(context, int.class).intValue();
		// The long mask keeps the shift unsigned even when bit 31 is set: 0xDBC01002 gives magic
		// 900097 and version 2. A wrong magic throws before the version changes.
		this.setMagic((int) ((Value & 0xFFFFF000L) >> 12));
		this.setVersion(Value & 0x0FFF);

	}

}
