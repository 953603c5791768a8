package com.aspose.nodejs.barcode.internal.serial;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.io.IOException;

/**
 * Record type 40 with one 4-byte int; on replay that int is passed to clearSlot.
 */
public class IntValueRecord extends Block
{
	int value;

	public IntValueRecord()
	{
	}

	public IntValueRecord(int value)
	{
		this.value = value;
	}

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		// Reads the int at offset, so data needs at least 4 bytes there.
		value = BinaryIO.readInt(data, offset);
	}

	@Override
	public void setValues(int[] values)
	{
		// Only value is remapped; clearSlot later gets the looked-up value, not the one read.
		value = lookup(values, value);
	}

	@Override
	public int getType()
	{
		return 40;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, value);
		offset += 4;
		return offset;
	}

	@Override
	public void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		recorder.clearSlot(value);
	}
}
