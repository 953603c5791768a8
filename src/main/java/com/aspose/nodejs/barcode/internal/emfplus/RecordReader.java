package com.aspose.nodejs.barcode.internal.emfplus;

import com.aspose.nodejs.barcode.internal.commentrecords.GdiCommentRecord;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.state.RenderState;

import java.util.List;

/**
 * Class for reading records from GdiCommentRecord data.
 */
public class RecordReader {

	/**
	 * Extracts records of data of the GDI comment record.
	 *
	 * @param record The GDI comment record.
	 * @return The list of records.
	 */
	public static List<RecordBase> readRecords(GdiCommentRecord record) {
		List<RecordBase> recordsList = null;
		ByteStream data = new ByteStream(record.getData());
		BinaryReader reader = new BinaryReader(data);

		int signature = reader.readInt32();
		if (signature == 0x2B464D45) {
			RenderState state = new RenderState();

			new com.aspose.nodejs.barcode.internal.emfplus2.RecordReader(state, data).readRecords(record.getDataSize());
			recordsList = state.getLayers();
		}

		return recordsList;
	}
}
