/*
 * Replaces the first record with a ZeroStyle built from it and returns true without consuming any
 * of the stream, so the next reader starts where this one was called.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ZeroStyle;

public class WrapDataSegment extends RecordParser
{

	/**
	    Wraps the record without reading anything from the stream.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		records[0] = new ZeroStyle(records[0]);
		return true;
	}

}
