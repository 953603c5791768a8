package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Header;

/** 
 Reads the optional parts of a record selected by flag bits.
*/
class FlagReader2
{
	private final int flags;

	/** 
	 Creates new FlagReader with selection flags.
	 
	 @param bits flags.
	*/
	public FlagReader2(int bits)
	{
		flags = bits;
	}

	/** 
	 Reads the parts selected by the flags from input stream.
	 
	 @param reader Input stream reader.
	 @return Read parts.
	*/
	public final Header read(BinaryReader reader)
	{
		Header data = new Header();
		// Bit 0 selects the descriptor and bit 1 the pen entry. When both are set the descriptor
		// is read first, other bits are ignored, and unselected parts stay unset.
		if ((flags & 1) > 0)
		{
			data.setDescriptor(PropertyReader.read(reader));
		}

		if ((flags & 2) > 0)
		{
			data.setEntry(PenReader.read(reader));
		}

		return data;
	}
}
