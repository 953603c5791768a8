/*
 * Record type 34 carrying one 4-byte int; readData and writeData move it unchanged, and at replay
 * it is handed to restoreState on the recorder.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.io.IOException;

public final class LineWidthRecord extends Block
{
	int width;

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		width = BinaryIO.readInt(data, offset);
	}

	@Override
	public int getType()
	{
		return 34;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, width);
		return offset + 4;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		// The stored int is passed as it is, so a -1 read from the bytes reaches restoreState as
		// -1.
		recorder.restoreState(width);
	}
}
