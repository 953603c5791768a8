/*
 * Flag record carrying an attrs word, width, height and a PackedInfo shape; bit 0 of the flags and
 * bit 0 of attrs are exposed as separate booleans, and isValid checks a fixed header signature.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.model.PackedInfo;

public class ShapeRecord extends AbstractFlagRecord
{
	/** 
	 Gets bit #0.
	*/
	public final boolean isEnabled()
	{
		return testFlag(0);
	}

	/** 
	 Sets bit #0.
	 
	 @param value New bit value.
	*/
	public final void setEnabled(boolean value)
	{
		setFlag(0, value);
	}

	public final boolean isActive()
	{
		return (getAttrs() & 1) > 0;
	}

	public final void setActive(boolean value)
	{
		// Clears bit 0 first, then sets it only when value is true, leaving the other attrs bits
		// as they were.
		setAttrs(getAttrs() & ~1);
		if (value)
		{
			setAttrs(getAttrs() | 1);
		}
	}

	private int attrs;

	public final int getAttrs()
	{
		return attrs;
	}

	public final void setAttrs(int value)
	{
		attrs = value;
	}

	private int width;

	public final int getWidth()
	{
		return width;
	}

	public final void setWidth(int value)
	{
		width = value;
	}

	private int height;

	public final int getHeight()
	{
		return height;
	}

	public final void setHeight(int value)
	{
		height = value;
	}

	private PackedInfo shape;

	public final PackedInfo getShape()
	{
		return shape;
	}

	public final void setShape(PackedInfo value)
	{
		shape = value;
	}

	/** 
	 Constructs ShapeRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public ShapeRecord(RecordBase source)
	{
		super(source);
	}

	public final boolean isValid()
	{
		// All five checks must hold: type 0x4001, size 28, extra 16, a non-null shape and shape
		// magic 0xDBC01; the null check comes before getMagic, so a missing shape yields false.
		return getType2() == 0x4001 && getSize() == 28 && getExtra() == 16 && getShape() != null && getShape().getMagic() == 0xDBC01;
	}
}
