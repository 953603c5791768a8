/*
 * Wraps the first record as a ParityRecord, reads a single int from the stream into its parity
 * field, and stores the wrapper back into records[0] so the caller receives the parsed record.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ParityRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadShortBlock extends RecordParser
{

	/**
	    Reads the parity value.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		ParityRecord region = new ParityRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setParity(br.readInt());

		records[0] = region;
		return true;
	}

}
