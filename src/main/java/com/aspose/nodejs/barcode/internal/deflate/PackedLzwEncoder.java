/*
 * Packs LZW codes most significant bit first into plain 255-byte chunks that carry no length
 * prefix. computeMaxCode returns one less than the table size, so the code width grows one code
 * earlier. finish writes the end code, sends the chunk, pads the final partial byte with zero bits
 * and resets the bit state.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;

/// <summary>
/// The LZW encoder that packs the codes most significant bit first.
/// </summary>
public class PackedLzwEncoder extends LzwEncoder {

	private int bitBuffer;
	private int bitCount;
	private int blockPos;
	private byte[] blockBuffer = new byte[255];

	public PackedLzwEncoder(RowSink bufferProcessor, int codeSize)
	{
		super(bufferProcessor, codeSize, 2);
	}

	/// <inheritdoc />
	@Override
	public void finish(int pixelBitSize)
	{
		super.finish(pixelBitSize);
		writeBits(getEndCode());
		if (blockPos > 0) {
			writeBlock(blockPos);
		}
		blockPos = 0;

		if (bitCount > 0) {
			// The leftover bits are left-aligned with zero fill, so 3 pending bits b become b<<5.
			blockBuffer[blockPos++] =
					(byte)((bitBuffer << (8 - bitCount)));
		}
		getBufferProcessor().write(blockBuffer, blockPos);
		getBufferProcessor().startRow(pixelBitSize);
		bitCount = 0;
		blockPos = 0;
		bitBuffer = 0;
	}

	/// <inheritdoc />
	@Override
	protected int computeMaxCode(int codeBitSize) {
		return codeBitSize - 1;
	}

	/// <inheritdoc />
	@Override
	protected void writeBits(int code) {
		// Older bits move up as each code is appended. Only the low bitCount bits are still
		// unsent.
		bitBuffer = (bitBuffer << getCurrentCodeBits()) | code;
		bitCount += getCurrentCodeBits();
		while (bitCount >= 8) {
			// This takes the 8 oldest pending bits, the ones just below the top of the pending
			// range.
			blockBuffer[blockPos++] =
					(byte)(bitBuffer >> (bitCount - 8));
			if (blockPos == blockBuffer.length) {
				writeBlock(blockPos);
				blockBuffer = new byte[255];
				blockPos = 0;
			}

			bitCount -= 8;
		}
	}

	private void writeBlock(int blockSize) {
		getBufferProcessor().write(blockBuffer, blockSize);
	}

}
