/*
 * Appends a fixed number of bytes from the stream to a buffer view, either the one given at
 * construction or a new one backed by a FixedBuffer.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.model.BufferView;
import com.aspose.nodejs.barcode.internal.model.FixedBuffer;

class ChunkReader2
{
	private final BufferView buffer;
	/**
	 * Number of bytes taken from the reader on each read call.
	 */
	private final int index;
	/**
	 * Capacity of the FixedBuffer built when no view was supplied; otherwise unused.
	 */
	private final int limit;

	public ChunkReader2(BufferView buffer, int index, int limit)
	{

		this.buffer = buffer;
		this.index = index;
		this.limit = limit;
	}

	public final BufferView read(BinaryReader reader)
	{
		BufferView bufferView;
		FixedBuffer fixedBuffer;

		// With a supplied view, repeated calls keep appending to the same buffer; a null view
		// means each call builds a fresh one.
		if (this.buffer == null)
		{
			bufferView = new BufferView();
			fixedBuffer = new FixedBuffer(this.limit);
			bufferView.setBuffer(fixedBuffer);
		}
		else
		{
			bufferView = this.buffer;
		}

		if (bufferView.getBuffer().append(reader.readBytes(this.index)))
		{
			ByteStream device = new ByteStream(bufferView.getBuffer().getData());
			if (device != null)
			{
				device.dispose();
			}
		}

		return bufferView;
	}
}
