package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Holder;

class SizedRecordReader2
{

	public static Holder read(BinaryReader reader)
	{
		Holder holder = new Holder();
		holder.setIndex(reader.readInt32());
		// The position is taken after the size field, so the declared size excludes the field
		// itself. Any difference from the bytes the record used throws.
		long start = reader.getBaseStream().getPosition();
		holder.setLink(RecordReader.read(reader));
		int data = (int)(reader.getBaseStream().getPosition() - start);
		if (holder.getIndex() != data)
		{
			throw new BarcodeException("Readed more bytes than the object size.");
		}
		return holder;
	}
}
