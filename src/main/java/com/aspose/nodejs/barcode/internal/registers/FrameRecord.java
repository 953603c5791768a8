package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;

public class FrameRecord extends AbstractIndexedRecord
{
	/** 
	 Gets the index bits as a byte.
	*/
	public final byte getValue()
	{
		return TypeUtil.toByte(Byte.valueOf(getIndexBits()), 6);
	}

	public final void setValue(byte value)
	{
		setIndexBits(value);
	}

	private FloatRectangle frame = new FloatRectangle();

	/** 
	 Gets frame brush object.
	 
	 @return Frame brush object.
	*/
	public final FloatRectangle getFrame()
	{
		// Returns the internal brush, not a copy, so changes made through it alter this record.
		return frame;
	}

	/** 
	 Copies the given brush into the frame brush object.
	 
	 @param value New frame brush.
	*/
	public final void setFrame(FloatRectangle value)
	{
		// Copies into the existing brush instead of keeping value, and a null value throws.
		value.copyTo(frame);
	}

	/** 
	 Constructs FrameRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public FrameRecord(RecordBase source)
	{
		super(source);
	}
}
