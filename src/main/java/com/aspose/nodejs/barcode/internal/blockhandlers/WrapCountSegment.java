/*
 * Wraps the first record as a ModeStyle, reads one int from the stream into its mode, and puts the
 * wrapper back into records[0] for the caller.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ModeStyle;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class WrapCountSegment extends RecordParser
{

	/**
	    Reads the mode.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		ModeStyle region = new ModeStyle(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setMode(br.readInt());

		records[0] = region;
		return true;
	}

}
