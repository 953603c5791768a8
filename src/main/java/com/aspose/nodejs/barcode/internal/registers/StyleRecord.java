package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FontData;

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

	private FontData font;

	public final FontData getFont()
	{
		return font;
	}

	public final void setFont(FontData value)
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
