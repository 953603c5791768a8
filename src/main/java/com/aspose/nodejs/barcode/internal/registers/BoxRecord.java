package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

/** 
 Record holding two brushes and a count.
*/
public class BoxRecord extends AbstractPrimaryRecord
{
	/** 
	 Gets the high flags byte as an integer.
	*/
	public final int getSixBitField()
	{
		return TypeUtil.toInt32(getFlagsHigh(), 6);
	}

	/**
	 * Field initializers run after the base constructor, so every record starts with new brushes
	 * whatever the source held.
	 */
	private FloatRectangle first = new FloatRectangle();

	/** 
	 Gets a copy of the primary brush object.
	 
	 @return Primary brush object.
	*/
	public final FloatRectangle getFirst()
	{
		return first.copy();
	}

	/** 
	 Sets primary brush object to a copy of the given one.
	 
	 @param value New primary brush.
	*/
	public final void setFirst(FloatRectangle value)
	{
		// A null brush throws here, so the field never becomes null.
		first = value.copy();
	}

	private FloatRectangle second = new FloatRectangle();

	/** 
	 Gets a copy of the secondary brush object.
	 
	 @return Secondary brush object.
	*/
	public final FloatRectangle getSecond()
	{
		return second.copy();
	}

	/** 
	 Sets secondary brush object to a copy of the given one.
	 
	 @param value New secondary brush.
	*/
	public final void setSecond(FloatRectangle value)
	{
		// A null brush throws here too, so getSecond always has a brush to copy.
		second = value.copy();
	}

	private int count;

	/** 
	 Gets whole value.
	 
	 @return Whole value.
	*/
	public final int getCount()
	{
		return count;
	}

	/** 
	 Sets whole value.
	 
	 @param value New whole value.
	*/
	public final void setCount(int value)
	{
		// The count is a separate field and does not touch the flags word.
		count = value;
	}

	/** 
	 Constructs BoxRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public BoxRecord(RecordBase source)
	{
		super(source);
	}
}
