/*
 * Record holding a Guid name, a separate length, a raw byte array and a Unit table, with flags
 * held to zero through its setter.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.model.Unit;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.guid.Guid;
import com.aspose.nodejs.barcode.internal.validation.GuidValidator;

public class NamedRecord extends BaseRecord
{
	@Override
	public short getFlags()
	{
		return super.getFlags();
	}

	@Override
	public void setFlags(short value)
	{
		// Any non-zero value throws ArgumentOutOfRangeException before the base field changes.
		if (value != 0)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		super.setFlags(value);
	}

	private Guid name = new Guid();

	public final Guid getName()
	{
		return name;
	}

	public final void setName(Guid value)
	{
		// The Guid is checked through its string form; an invalid one throws and leaves name
		// unchanged.
		if (!GuidValidator.isValid(value.toString()))
		{
			throw new ArgumentOutOfRangeException("value");
		}

		// The field keeps its own Guid instance; value.copyTo writes into it rather than the field
		// taking the caller's reference.
		value.copyTo(name);
	}

	private int length3;

	/**
	 * Returns length3, a field apart from the length that RecordBase.getSize reports and setLength
	 * writes.
	 */
	public final int getLength()
	{
		return length3;
	}

	public final void setLength3(int value)
	{
		length3 = value;
	}

	/**
	 * Stored and returned by reference, so callers share the same array.
	 */
	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	private Unit table;

	public final Unit getTable()
	{
		return table;
	}

	public final void setTable(Unit value)
	{
		table = value;
	}

	/** 
	 Constructs NamedRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public NamedRecord(RecordBase source)
	{
		super(source);
	}
}
