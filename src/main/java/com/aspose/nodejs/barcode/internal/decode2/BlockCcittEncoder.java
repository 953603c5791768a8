/*
 * Encodes int pixels through a codec from createCodec, which pushes its output into a PixelFeeder
 * that cuts the byte stream into strips of getRowsPerStrip rows. Each strip goes through its own
 * ZlibDeflateStream into an in-memory ByteStream. Once all of a strip's rows are reported, the
 * compressed bytes go to the output, followed by setLevel with that strip's row count. The
 * pipeline is built on the first int-pixel decode call and reused afterwards; the byte-array
 * overload is not implemented.
 */
package com.aspose.nodejs.barcode.internal.decode2;

public class BlockCcittEncoder extends TiffCodec
{
	private final boolean eolEnabled;
	private PixelFeeder feeder;
	private int rowIndex;
	private boolean started;
	private int columnIndex, blockIndex;
	private RowWriter cursor;

	public final int getCount()
	{
		return rowIndex;
	}

	public final void setPosition(int value)
	{
		rowIndex = value;
	}

	public final int getColumnIndex()
	{
		return columnIndex;
	}

	public final void setColumnIndex(int value)
	{
		columnIndex = value;
	}

	public final int getBlockIndex()
	{
		return blockIndex;
	}

	public final void setBlockIndex(int value)
	{
		blockIndex = value;
	}

	public BlockCcittEncoder(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions options, int width, int height, boolean eolEnabled)
	{
		super(options, width, height);
		this.eolEnabled = eolEnabled;
	}

	/**
	 * Handed to every StreamCoder as its rows argument, which passes it on to each
	 * ZlibDeflateStream it opens.
	 */
	private int rowsPerBlock = 6;

	@Override
	public void decode(int[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output)
	{
		// The cursor and feeder are created once, so strip progress and the open compressor carry
		// over from one call to the next.
		if (cursor == null)
		{
			int rowbytes = getRowsPerStrip();
			cursor = createCodec(getOptions(), getWidth(), getHeight(), rowbytes);
			StreamCoder dest = new StreamCoder(rowbytes, output, rowsPerBlock, eolEnabled);
			dest.start();
			feeder = new PixelFeeder(dest, getHeight(), rowbytes);
		}
		cursor.writeInts(pixels, feeder);
	}

	@Override
	public void decode(byte[] pixels, com.aspose.nodejs.barcode.internal.drawing2.Rect rect, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter output, com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings settings)
	{
		throw new com.aspose.nodejs.barcode.internal.exception.NotImplementedException();
	}

	private static class StreamCoder
	{
		private final int width;
		private final com.aspose.nodejs.barcode.internal.encoding4.BufferWriter sink;
		private final int rows;
		private final boolean byteAligned;
		private com.aspose.nodejs.barcode.internal.file.ByteStream encoderOut;
		private com.aspose.nodejs.barcode.internal.lzw.ZlibDeflateStream encoder;

		public StreamCoder(int width, com.aspose.nodejs.barcode.internal.encoding4.BufferWriter sink, int rows, boolean byteAligned)
		{
			this.width = width;
			this.sink = sink;
			this.rows = rows;
			this.byteAligned = byteAligned;
		}

		public final void start()
		{
			// Any compressor still open is closed before the buffer is replaced, so each strip
			// gets its own ByteStream and compressor.
			if (encoder != null)
			{
				encoder.close();
			}
			encoderOut = new com.aspose.nodejs.barcode.internal.file.ByteStream();
			encoder = new com.aspose.nodejs.barcode.internal.lzw.ZlibDeflateStream(encoderOut, rows, byteAligned, false);
		}

		public final void write(byte[] buffer, int count)
		{
			encoder.write(buffer, 0, count);
		}

		public final void finishRow(int rowsLeft)
		{
			// Flush and close come before toArray so the buffer holds the whole compressed strip;
			// encoder stays null until the next start.
			encoder.flush();
			encoder.close();
			encoder = null;
			byte[] data = encoderOut.toArray();
			sink.writeBytes(data, data.length);
			sink.setLevel(rowsLeft);
		}
	}

	private static class PixelFeeder implements com.aspose.nodejs.barcode.internal.encoding4.BufferWriter, com.aspose.nodejs.barcode.internal.encoding4.Resettable
	{
		private final StreamCoder owner;
		private int remaining, rowsLeft, countdown;
		private final int rowLength, rowCount;

		public PixelFeeder(StreamCoder owner, int rowCount, int rowLength)
		{
			this.rowLength = rowLength;
			this.owner = owner;
			this.rowCount = rowCount;
			reset();
		}

		@Override
		public final void finish()
		{
			// Reports the rows still owed so that a partly filled strip is flushed at the end.
			if (countdown > 0)
			{
				setLevel(countdown);
			}
		}

		@Override
		public final void setLevel(int level)
		{
			// countdown holds the rows still expected for the current strip. With height 10 and 4
			// rows per strip, strips of 4, 4 and 2 rows are flushed. Only an exact zero flushes,
			// and no new strip is opened after the last one.
			countdown -= level;
			// a finished strip is flushed and a new one started while rows remain
			if (countdown == 0)
			{
				int rows = com.aspose.nodejs.barcode.internal.math.MathHelper.min(remaining, rowsLeft);
				owner.finishRow(rows);
				rowsLeft -= rows;
				if (rowsLeft > 0)
				{
					countdown = com.aspose.nodejs.barcode.internal.math.MathHelper.min(remaining, rowsLeft);
					owner.start();
				}
			}
		}

		@Override
		public final void writeBytes(byte[] buffer, int count)
		{
			owner.write(buffer, count);
		}

		@Override
		public final void reset()
		{
			remaining = rowLength;
			rowsLeft = rowCount;
			countdown = remaining;
			owner.start();
		}
	}
}
