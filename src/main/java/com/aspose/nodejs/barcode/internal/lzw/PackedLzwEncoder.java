package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;

/**
 * Packed LZW-encoder. This encoder writes codes most significant bit first into 255-byte blocks.
 */
public class PackedLzwEncoder extends PaletteLzwEncoder
{
	private int bitBuffer;

	private int bitCount;

	/**
	 * Kept as a byte and always read through & 0xFF, so 255 counts as unsigned.
	 */
	private byte blockLength;

	private byte[] block = new byte[255];

	private final BufferWriter processor;

	/**
	* Init new instance
	* 
	* @param bufferProcessor The buffered output handler
	* @param tableBitsSize The size in bits of the codes' table
	*/
	public PackedLzwEncoder(BufferWriter bufferProcessor, int tableBitsSize)
	{
		// Extra bits 2 keeps the lossy path off.
		super(tableBitsSize, 2);
		if (bufferProcessor == null)
		{
			throw new ArgumentNullException("bufferProcessor");
		}

		processor = bufferProcessor;
	}

	/**
	* Finalizes encoding
	* 
	* @param progress The progress indicator
	*/
	@Override
	public void finish(int progress)
	{
		super.finish(progress);
		writeCode(getEndCode());
		if ((blockLength & (0xFF)) > 0)
		{
			flushBlock(blockLength);
		}

		blockLength = 0;
		if (bitCount > 0)
		{
			// The last partial byte is left-aligned and its low bits are zero-padded.
			block[blockLength++ & (0xFF)] = (byte)(bitBuffer << (8 - bitCount));
		}

		// Written even when empty. The bit and block state is then cleared.
		processor.writeBytes(block, (blockLength & 0xFF));
		processor.setLevel(progress);
		bitCount = 0;
		blockLength = 0;
		bitBuffer = 0;
	}

	/**
	* Adjusts size of code's limit
	* 
	* @param currentLimit The current limit
	*/
	@Override
	protected int adjustLimit(int currentLimit)
	{
		return currentLimit - 1;
	}

	/**
	* Writes the code to output
	* 
	* @param code Code value
	*/
	@Override
	protected void writeCode(int code)
	{
		// Most significant bit first. Only the low bitCount bits matter, and bits already written
		// may shift out of the int.
		bitBuffer = (bitBuffer << getCodeBits()) | code;
		bitCount += getCodeBits();
		while (bitCount >= 8)
		{
			block[blockLength++ & (0xFF)] = (byte)(bitBuffer >> (bitCount - 8));
			if ((blockLength & 0xFF) == block.length)
			{
				flushBlock(blockLength);
				// A fresh array after each flush means the array just handed to processor is never
				// written again by this encoder.
				block = new byte[255];
				blockLength = 0;
			}

			bitCount -= 8;
		}
	}

	/**
	* Stores block of data
	* 
	* @param blockSize Size of block
	*/
	private void flushBlock(byte blockSize)
	{
		processor.writeBytes(block, (blockSize & 0xFF));
	}
}
