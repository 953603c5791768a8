/*
 * Base for per-type PNG chunk parsers. read consumes the 4-byte length and the 4-byte type, lets
 * the subclass parse the body, then jumps to the body end by the declared length and reads the
 * trailing CRC, so a subclass may read less than the whole body.
 */
package com.aspose.nodejs.barcode.internal.pngreaders;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.codec2.FormatException;
import com.aspose.nodejs.barcode.internal.png3.PngChunk;

public abstract class ChunkReader
{
	/**
	 * Declared body length, set by readHeader before parseBody runs, so subclasses can check it
	 * there.
	 */
	protected int length;
	public int getLength()
	{
		return length;
	}
	public void setLength(int value)
	{
		length = value;
	}
	protected int chunkType;

	public abstract int typeId();

	private int crc;
	
	protected int getCrc()
	{
		return crc;
	}
	protected void setCrc(int value)
	{
		crc = value;
	}

	public boolean matchesType(BigEndianStream reader)
	{
		// Moves past the 4-byte length field so the next int read is the chunk type; the stream is
		// left just past the type.
		reader.seek((long)4, 1);
		return (reader.readInt32() == typeId());
	}

	public PngChunk read(BigEndianStream reader)
	{
		readHeader(reader);
		long startOffset = reader.getPosition();
		PngChunk parsed = parseBody(reader);
		// Repositions to body start plus length, so the CRC is read from its place however much
		// parseBody consumed.
		reader.setPosition(startOffset + length);
		setCrc(reader.readInt32());
		return parsed;
	}

	protected abstract PngChunk parseBody(BigEndianStream reader);

	private void readHeader(BigEndianStream reader)
	{
		int value = reader.readInt32();
		if (value < 0)
		{
			throw new FormatException("Corrupted chunk length.");
		}
		setLength(value);
		chunkType = reader.readInt32();
	}
}
