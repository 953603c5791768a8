/*
 * Decodes PackBits strip data into caller buffers, reading blocks from the strip source as needed.
 * The phase, the current block and the progress of an unfinished run live in PackBitsState. A run
 * cut off by a full buffer or a block end therefore resumes on the next call. Each call reports
 * the bytes produced, or returns a disabled result labelled with the block's name.
 */
package com.aspose.nodejs.barcode.internal.tiff5;

public class PackBitsDecoder extends TiffPixelLoader
{
	private static final class RunType extends com.aspose.nodejs.barcode.internal.math.EnumBase
	{
		public static final int NUMBER = 0;

		public static final int COPYING = 1;

		public static final int REPEATING = 2;

		static
		{
			com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(RunType.class, Integer.class)
			{
				{
					addValue("Number", 0L);
					addValue("Copying", 1L);
					addValue("Repeating", 2L);
				}
			});
		}
	}

	private static class PackBitsState
	{
		private byte[] data = null;
		private int dataLength;
		private int pos;
		private int phase = 0;
		private int runDone;
		private int runLength;
		private com.aspose.nodejs.barcode.internal.encoding4.Source source;

		public PackBitsState(com.aspose.nodejs.barcode.internal.encoding4.Source source)
		{
			this.source = source;
		}

		/**
		 * Fills buffer up to its length. A readBlock length of 1 stops early and returns the bytes
		 * produced so far; a length of 2 returns a disabled result with no count.
		 */
		public final com.aspose.nodejs.barcode.internal.imaging2.Settings decode(byte[] buffer)
		{
			byte code;
			com.aspose.nodejs.barcode.internal.imaging2.Settings res = new com.aspose.nodejs.barcode.internal.imaging2.Settings();
			int posOut = 0;
			int maxOut = buffer.length;
			while (posOut < maxOut)
			{
				if (data == null || pos > dataLength - 1)
				{
					com.aspose.nodejs.barcode.internal.imaging2.DataBlock dataBlock = source.getSource().readBlock();
					if (dataBlock.length == 1) break;
					if (dataBlock.length == 2)
					{
						res = new com.aspose.nodejs.barcode.internal.imaging2.Settings();
						res.enabled = false;
						res.label = dataBlock.name;
						return res;
					}
					data = dataBlock.data;
					// The number of usable bytes is taken from the block's offset field.
					this.dataLength = dataBlock.offset;
					pos = 0;
				}
				switch (phase)
				{
					case RunType.NUMBER:
						// 0..127 starts a literal run, -1..-127 a repeated byte, -128 skips
						code = data[pos++];
						if (code < 0 || code > 127)
						{
							if (code > -1 || code < -127)
							{
								phase = RunType.NUMBER;
							}
							else
							{
								phase = RunType.REPEATING;
								runLength = 1 - code;
								runDone = 0;
							}
						}
						else
						{
							phase = RunType.COPYING;
							runLength = 1 + code;
							runDone = 0;
						}
						break;

					case RunType.COPYING:
						// Copying pauses at the end of the block or when the buffer is full; the
						// rest continues from the next block or call.
						while (runDone < runLength && pos < dataLength)
						{
							if (posOut >= maxOut) break;
							buffer[posOut++] = data[pos++];
							runDone++;
						}
						if (runDone == runLength)
						{
							phase = RunType.NUMBER;
						}
						break;
					case RunType.REPEATING:
						// The repeated byte is read without advancing pos, which moves past it
						// only when the run completes, so a run split across calls reuses the same
						// byte.
						code = data[pos];
						while (runDone < runLength)
						{
							if (posOut >= maxOut) break;
							buffer[posOut++] = code;
							runDone++;
						}
						if (runDone == runLength)
						{
							pos++;
							phase = RunType.NUMBER;
						}
						break;
				}
			}
			res = new com.aspose.nodejs.barcode.internal.imaging2.Settings();
			res.enabled = true;
			res.value = posOut;
			return res;
		}
	}

	private PackBitsState state;

	public PackBitsDecoder(com.aspose.nodejs.barcode.internal.tiff8.TiffOptions options, int width, int height, com.aspose.nodejs.barcode.internal.imaging2.GraphicsState graphicsState)
	{
		super(options, width, height, graphicsState);
	}

	@Override
	protected void initDecoder(com.aspose.nodejs.barcode.internal.bitio.StripDecoder sourceStrip)
	{
		state = new PackBitsState(sourceStrip);
	}

	@Override
	protected com.aspose.nodejs.barcode.internal.imaging2.Settings decodeStrip(byte[] buffer, int maxCount)
	{
		return state.decode(buffer);
	}
}
