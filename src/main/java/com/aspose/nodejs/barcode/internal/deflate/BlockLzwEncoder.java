/*
 * Packs variable-width LZW codes least significant bit first into data blocks of up to 255 bytes,
 * each placed after a header of headerSize bytes. LzwEncoder calls writeBits for each code. Each
 * completed byte goes into blockBuffer. When the block is full, writeBlock sends it with its
 * length in byte 0. finish adds the end code, sends any partial byte and block, and writes a
 * zero-length block to close the stream.
 */
package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;

/// <summary>
/// The encoder for optimized GIF LZW algorithm.
/// </summary>
public class BlockLzwEncoder extends LzwEncoder {
	private int headerSize = 1;
	private final int blockCapacity;
	private final byte[] blockBuffer;
	private int pendingBitCount;
	private int bitBuffer;

	/// <summary>
	/// Gets the internal data buffer that should be used by derived classes.
	/// </summary>
	protected byte[] getBlockBuffer() {
		return blockBuffer;
	}
	
	private int blockPos;

	public BlockLzwEncoder(RowSink bufferProcessor, int codeSize)	{
		this(bufferProcessor, codeSize, 1, 0);
	}
	
	protected BlockLzwEncoder(RowSink bufferProcessor, int codeSize, int headerSize, int earlyChange)	{
		super(bufferProcessor, codeSize, earlyChange);
		this.headerSize = headerSize;
		// With the default header of 1 byte, the buffer is 256 bytes: one length byte plus 255
		// data bytes.
		blockBuffer = new byte[255 + this.headerSize];
		blockPos = this.headerSize;
		blockCapacity = blockBuffer.length;
		// The mask follows the starting code width, so codeSize 8 gives 9-bit codes and a mask of
		// 0x1FF.
		bitMask = (1 << getCurrentCodeBits()) - 1;
	}

	/// <inheritdoc />
	@Override
	public void finish(int pixelSize)
	{
		super.finish(pixelSize);
		writeBits(getEndCode());
		// A partial byte goes into the current block if there is room. Otherwise the full block is
		// sent first and the byte is sent as its own one-byte block.
		if (blockPos != headerSize){
			if (pendingBitCount != 0) {
				if (blockPos < blockCapacity) {
					blockBuffer[blockPos++] = (byte)(bitBuffer & 0xFF);
					writeBlock(blockPos - headerSize);
				} else {
					writeBlock(blockPos - headerSize);
					flushBits();
				}
			} else {
				writeBlock(blockPos - headerSize);
			}
		} else if (pendingBitCount != 0) {
			flushBits();
		}
		// A zero-length block marks the end of the block sequence.
		writeEndOfBlock();
		getBufferProcessor().startRow(pixelSize);
	}

	private int bitMask;

	/// <inheritdoc />
	@Override
	protected void writeBits(int code)	{
		// Each new code sits above the bits still pending. With 3 bits pending, a 9-bit code fills
		// bits 3 to 11.
		code &= bitMask;
		bitBuffer |= code << pendingBitCount;
		pendingBitCount += getCurrentCodeBits();

		while (pendingBitCount >= 8) {
			if (blockPos < blockCapacity) {
				blockBuffer[blockPos++] = (byte)(bitBuffer & 0xFF);
				bitBuffer >>= 8;
				pendingBitCount -= 8;
			} else {
				// After a full block is sent, the loop runs again and stores the waiting byte at
				// the start of the emptied buffer.
				writeBlock(blockPos - headerSize);
				blockPos = headerSize;
			}
		}
	}

	/// <inheritdoc />
	@Override
	protected void onCodeBitsChanged() {
		// The mask has to follow every width change, or wider codes would lose their top bits.
		bitMask = (1 << getCurrentCodeBits()) - 1;
		super.onCodeBitsChanged();
	}

	/// <summary>
	/// Writes the block.
	/// </summary>
	/// <param name="count">The count of data to write.</param>
	protected void writeBlock(int count)	{
		// Byte 0 holds the data length, so count+1 bytes are written.
		blockBuffer[0] = (byte)count;
		getBufferProcessor().write(blockBuffer, count + 1);
	}

	protected void writeEndOfBlock() {
		// write zero block size
		getBufferProcessor().write(new byte[1], 1);
	}

	private void flushBits()	{
		byte[] blockData;
		// With a header, the last byte is sent as a block of length 1. Without one, it is sent as
		// a bare byte.
		if (headerSize > 0) {
			blockData = new byte[2];
			blockData[0] = 1;
			blockData[1] = (byte)(bitBuffer & 0xFF);
		} else {
			blockData = new byte[1];
			blockData[0] = (byte)(bitBuffer & 0xFF);
		}
		getBufferProcessor().write(blockData, blockData.length);
	}
}
