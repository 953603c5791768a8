/*
 * Record type 58 holding one 4-byte int that is read and written unchanged; replay passes it to
 * setMiterLimit after widening it to float.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import com.aspose.nodejs.barcode.internal.blocks.Block;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.metafile2.Metafile;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import com.aspose.nodejs.barcode.internal.emf.EmfRecorder;
import java.io.IOException;

public final class ScaleRecord extends Block
{
	int scale;

	public ScaleRecord()
	{
	}

	public ScaleRecord(int scale)
	{
		this.scale = scale;
	}

	@Override
	public void readData(byte[] data, int offset, int length) throws RenderException, IOException
	{
		scale = BinaryIO.readInt(data, offset);
	}

	@Override
	public int getType()
	{
		return 58;
	}

	@Override
	public int getDataLength()
	{
		return 4;
	}

	@Override
	public int writeData(byte[] data, int offset)
	{
		BinaryIO.writeInt(data, offset, scale);
		return offset + 4;
	}

	@Override
	protected void processRecord(EmfRecorder recorder, Metafile metafile, int offset) throws RenderException
	{
		// The int-to-float cast is exact up to 2^24 in magnitude; a larger value such as 16777217
		// rounds to the nearest float, here 16777216.
		recorder.setMiterLimit((float)scale);
	}
}
