/*
 * Wraps one block of prepared image bytes as a data chunk: encodeData writes the IDAT type code
 * and then appends the data array. Segment size, offset and the color profile stream are held with
 * getters and setters, but encodeData reads only the data array.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelPacker;

public class ImageDataChunk extends PngChunk
{
	private byte[] data;
	private int segmentSize;
	private long offset;
	private ColorProfile stream;

	public void setData(byte[] value)
	{
		this.data = value;
	}

	public int getSegmentSize()
	{
		return segmentSize;
	}

	public void setSegmentSize(int value)
	{
		segmentSize = value;
	}

	public long getOffset()
	{
		return offset;
	}

	public void setOffset(long value)
	{
		offset = value;
	}

	public ColorProfile getStream()
	{
		return stream;
	}

	public void setStream(ColorProfile value)
	{
		stream = value;
	}

	@Override
	protected byte[] encodeData()
	{
        byte[] buffer = new byte[4];

		PixelPacker.writeUInt32(PngChunkType.CHUNK_DATA, buffer, 0);

        ByteStream outputStream = new ByteStream();

        outputStream.write(buffer, 0, buffer.length);
        // setData must be called first, because a null data array throws here.
        outputStream.write(this.data, 0, this.data.length);

        return outputStream.toArray();
	}
}
