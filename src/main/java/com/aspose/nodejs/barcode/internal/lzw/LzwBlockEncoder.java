package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * LZW Encoder that stores 255-bytes blocks.
 */
class LzwBlockEncoder extends PaletteLzwEncoder
{
	/**
	 * Data bytes per block. The buffer adds headerSize bytes in front of them for the length
	 * prefix.
	 */
	private static final int blockSize = 255;

	private int headerSize = 1;

	private final int capacity;

	private final byte[] buffer;

	private int bitCount;

	private int bitBuffer;

	private int position;

	private final BufferWriter processor;

	/**
	* Init new instance
	* 
	* @param bufferProcessor The buffered output handler
	* @param tableBitsSize The size in bits of the codes' table
	*/
	public LzwBlockEncoder(BufferWriter bufferProcessor, int tableBitsSize)
	{
		this(bufferProcessor, tableBitsSize, 1, 0, 0, null, -1);
	}

	/**
	* Protected constructor
	* 
	* @param bufferProcessor The buffered output handler
	* @param tableBitsSize The size in bits of the codes' table
	* @param headerSize The size of block's header
	* @param extraCodeBits The extra code bits; the value 3 together with a positive maxDiff enables lossy compression.
	* @param maxDiff The maximal difference allowed by lossy compression
	* @param colorDistance The palette to compare 2 colors
	* @param transparentIndex The index of transparent color in palette
	*/
	protected LzwBlockEncoder(BufferWriter bufferProcessor, int tableBitsSize, int headerSize, int extraCodeBits, int maxDiff, PatternSource colorDistance, int transparentIndex)
	{
		super(tableBitsSize, extraCodeBits, maxDiff, colorDistance, transparentIndex);
		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}
		this.processor = bufferProcessor;
		this.headerSize = headerSize;
		// With the default one-byte header the buffer holds 256 bytes: a length byte, then up to
		// 255 data bytes. Writing starts just after the header.
		buffer = new byte[blockSize + this.headerSize];
		position = this.headerSize;
		capacity = buffer.length;
	}

	protected final byte[] getBuffer()
	{
		return buffer;
	}

	/**
	* Gets the BufferProcessor.
	* 
	* @return The buffered output handler
	*/
	protected final BufferWriter getProcessor()
	{
		return processor;
	}

	/**
	* Finalizes encoding
	* 
	* @param progress The progress indicator
	*/
	@Override
	public void finish(int progress)
	{
		// The order matters. The pending string code goes out first, then the end code, and only
		// after that is the partial last byte flushed.
		super.finish(progress);
		writeCode(getEndCode());
		if (position != headerSize)
		{
			// Fewer than 8 bits can be left here, because writeCode drains whole bytes. They go
			// out as one zero-padded byte.
			if (bitCount != 0)
			{
				if (position < capacity)
				{
					buffer[position++] = (byte)(bitBuffer & 0xFF);
					flushBlock(position - headerSize);
				}
				else
				{
					// The block is full, so it is flushed and the last byte is emitted as a block
					// of its own.
					flushBlock(position - headerSize);
					writePendingBits();
				}

			}
			else
			{
				flushBlock(position - headerSize);
			}

		}
		else if (bitCount != 0)
		{
			writePendingBits();
		}

		// A zero-length block ends the data. RawBlockEncoder suppresses it.
		writeTerminator();
		getProcessor().setLevel(progress);
	}

	/**
	* Writes the code to output
	* 
	* @param code Code value
	*/
	@Override
	protected void writeCode(int code)
	{
		// Codes are packed least significant bit first. Codes are at most 12 bits and fewer than 8
		// bits carry over, so bitBuffer never needs more than 19 bits.
		int maskedCode = code & getCodeMask();
		bitBuffer |= maskedCode << bitCount;
		bitCount += getCodeBits();
		while (bitCount >= 8)
		{
			if (position < capacity)
			{
				buffer[position++] = (byte)(bitBuffer & 0xFF);
				bitBuffer >>= 8;
				bitCount -= 8;
			}
			else
			{
				// When the buffer is full, the block is emitted and writing restarts after the
				// header. The loop then stores the same byte again.
				flushBlock(position - headerSize);
				position = headerSize;
			}

		}
	}

	protected void flushBlock(int blockSize)
	{
		// The block length goes in the header byte. 255 still fits as an unsigned byte.
		buffer[0] = (byte)blockSize;
		getProcessor().writeBytes(buffer, blockSize + 1);
	}

	protected void writeTerminator()
	{
		getProcessor().writeBytes(new byte[1], 1);
	}

	private void writePendingBits()
	{
		byte[] pendingDataBits;
		// With a header, the byte is framed as a one-byte block: length 1, then the data.
		if (headerSize > 0)
		{
			pendingDataBits = new byte[2];
			pendingDataBits[0] = 1;
			//added header.
			{
				//added data bytes.
				pendingDataBits[1] = (byte)(bitBuffer & 0xFF);
			}
		}
		else
		{
			pendingDataBits = new byte[1];
			pendingDataBits[0] = (byte)(bitBuffer & 0xFF);
		}

		getProcessor().writeBytes(pendingDataBits, pendingDataBits.length);
	}
}
