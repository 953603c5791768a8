/*
 * Wraps the first record as a TextStyle, reads three ints, a rectangle and a string whose length
 * is the spacing value, then reads whatever remains of the record's extra size as raw bytes.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.TextStyle;

public class ReadTimedBlock extends RecordParser
{

	/**
	    Reads margins, spacing, flags and text; the record's remaining bytes become its data.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		TextStyle region = new TextStyle(records[0]);
		BinaryReader br = new BinaryReader(file);

		// The position is captured before the first read so that the bytes consumed by the fixed
		// fields can be subtracted from getExtra() at the end.
		long offset = file.getPosition();
		region.setLeftMargin(br.readInt());
		region.setTopMargin(br.readInt());
		region.setSpacing(br.readInt());
		region.copyBrush(RectReader2.readRect(br));

		region.setText(BinaryArrayReader.readString(region.getSpacing(), br));

		// With getExtra() of 40 and 28 bytes consumed since offset, the last 12 bytes are read as
		// data.
		region.setData(br.readBytes(region.getExtra() - (int) (file.getPosition() - offset)));

		records[0] = region;
		return true;
	}

}
