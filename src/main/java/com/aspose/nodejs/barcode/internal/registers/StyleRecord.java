package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

public class StyleRecord extends AbstractValueRecord
{
	/** 
	 Gets bit #13.
	*/
	public final boolean isBit13()
	{
		// Read-only view of flags bit 13. The font is stored by reference, not copied.
		return testFlag(13);
	}

	private TransformMatrix font;

	public final TransformMatrix getFont()
	{
		return font;
	}

	public final void setFont(TransformMatrix value)
	{
		font = value;
	}

	/** 
	 Constructs StyleRecord from existing instance.
	 
	 @param source Existing record instance.
	*/
	public StyleRecord(RecordBase source)
	{
		super(source);
	}
}
