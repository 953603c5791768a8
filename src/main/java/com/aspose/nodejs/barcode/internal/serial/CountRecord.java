package com.aspose.nodejs.barcode.internal.serial;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.io.IOException;

/**
 * Record type 37 with one 4-byte int; on replay it is passed to applySlot.
 */
public final class CountRecord extends Block
{
	int count;

	public CountRecord()
	{
	}

	public CountRecord(int count)
	{
		this.count = count;
	}

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// Reads the int at offset, so data needs at least 4 bytes there.
		count = BinaryIO.readInt(data, offset);
	}

	@Override
	public void setValues(int[] values)
	{
		// After this, applySlot receives the looked-up value instead of the one read.
		count = lookup(values, count);
	}

	@Override
	public int getType()
	{
		return 37;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, count);
		offset += 4;
		return offset;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.applySlot(count);
	}
}
