/*
 * Reads a fixed byte window of a ColorProfile stream, from startOffset for bytesCount bytes, and
 * reports each read as a SegmentBuffer. The buffer is sized to the whole window, so one read
 * usually returns everything. After a short read, the next readChunk seeks to the advanced
 * currentOffset and reads the rest. The same buffer is returned every call, so a later read
 * overwrites earlier data.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class BoundedStreamReader
{
	private final ColorProfile source;
	private final long endOffset;
	private final byte[] buffer;
	private int bytesRead;
	private long currentOffset;

	public BoundedStreamReader(ColorProfile stream, long startOffset, long bytesCount)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		if (bytesCount < 0)
		{
			throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
		}

		this.source = stream;
		this.currentOffset = startOffset;
		if (bytesCount == 0)
		{
			this.buffer = new byte[0];
		}
		else
		{
			this.buffer = MemoryUtils.allocateBytes(bytesCount);
		}

		// endOffset is exclusive: the window runs from startOffset up to, but not including,
		// endOffset.
		this.endOffset = this.currentOffset + bytesCount;
	}

	public SegmentBuffer readChunk()
	{
		int length = 0;
		String tag = null;
		this.bytesRead = 0;
		// Reads at most the buffer length and never past endOffset; once currentOffset reaches
		// endOffset this is 0 and the End status is returned.
		int bufferSize = (int)MathHelper.min(SystemArray.wrap(this.buffer).getLongLength(), this.endOffset - this.currentOffset);
		if (bufferSize > 0)
		{
			// read from source stream
			this.source.seek(this.currentOffset, 0 /* begin */);
			int currentRead = this.source.read(this.buffer, 0, bufferSize);
			if (currentRead > 0)
			{
				this.currentOffset += currentRead;
				this.bytesRead = currentRead;
			}
			else
			{
				tag = StringUtil.concatAll(new String[] { "Cannot read ", IntFormatter.toText(bufferSize), " bytes from stream." });
				length = 2 /* Error */;
			}
		}
		else if (bufferSize == 0)
		{
			length = 1 /* End */;
			tag = "There is no more data to read.";
		}

		// The status goes in length (0 read, 1 end, 2 error), any message in tag and the byte
		// count read in offset; data holds the bytes from index 0.
		SegmentBuffer result = new SegmentBuffer();
		result.tag = tag;
		result.length = length;
		result.data = this.buffer;
		result.offset = this.bytesRead;
		return result;
	}

}
