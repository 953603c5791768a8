/*
 * Wraps the first record as a CountStyle, reads one int from the stream as its count, and stores
 * the wrapper back in slot 0 of the caller's array; nothing else is consumed.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.CountStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadCountOnly extends RecordParser
{

	/**
	    Reads the count.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		CountStyle region = new CountStyle(records[0]);
		BinaryReader br = new BinaryReader(file);
		region.setCount(br.readInt());

		records[0] = region;
		return true;
	}

}
