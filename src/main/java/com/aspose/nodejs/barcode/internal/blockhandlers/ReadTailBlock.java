/*
 * Wraps the first record as a ContentRecord and reads four ints, then depth shorts as lookup data,
 * then a point array, then an optional matrix. Two bits of the rows value steer the parse: the 1
 * bit turns the lookup into a label, and the 4 bit cuts the point array to one entry. A count of
 * exactly 1 adds a trailing matrix.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.MatrixReader;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.registers.ContentRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ReadTailBlock extends RecordParser
{

	/**
	    Reads the header values, the lookup data, the point array and, when the count is 1, a matrix.
	*/
	@Override
	public boolean parseRecords(RecordBase[] records, ColorProfile file)
	{
		ContentRecord region = new ContentRecord(records[0]);
		BinaryReader br = new BinaryReader(file);

		region.setColumns(br.readInt());
		region.setRows(br.readInt());
		region.setCount(br.readInt());
		region.setDepth(br.readInt());

		// Depth sizes this array and, unless the rows value has the 4 bit set, the point array as
		// well.
		region.setLookup(BinaryArrayReader.readShorts(region.getDepth(), br));

		if ((region.getRows() & 1) == 1)
		{
			region.setLabel(BinaryArrayReader.encodeUnicode(region.getLookup()));
		}

		// with bit 4 set only a single point is stored
		int num = 1;
		// With depth 5, rows 0 reads five points; rows 4 or 5 reads one, and rows 5 also builds
		// the label.
		if ((region.getRows() & 4) != 4)
		{
			num = region.getDepth();
		}


		region.setComponents(PointFReader.readPointFArray(num, br));

		if (region.getCount() == 1)
		{
			region.setColorSpace(MatrixReader.readMatrix(br));
		}

		records[0] = region;
		return true;
	}

}
