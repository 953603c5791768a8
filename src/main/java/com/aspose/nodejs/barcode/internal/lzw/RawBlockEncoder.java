package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;

/**
 * The raw LZW-encoder. This encoder produces proper LZW stream without size digit and blocks.
 */
class RawBlockEncoder extends LzwBlockEncoder
{
	/**
	* Init new instance
	* 
	* @param bufferProcessor The buffered output handler
	* @param tableBitsSize The size in bits of the codes' table
	*/
	public RawBlockEncoder(BufferWriter bufferProcessor, int tableBitsSize)
	{
		// Header size 0 means data starts at buffer index 0. Extra bits 1 keeps the lossy path
		// off.
		super(bufferProcessor, tableBitsSize, 0, 1, 0, null, -1);
	}

	/**
	* Stores block of data
	* 
	* @param blockSize Size of block
	*/
	@Override
	protected void flushBlock(int blockSize)
	{
		// Writes only the data bytes, with no length prefix.
		getProcessor().writeBytes(getBuffer(), blockSize);
	}

	/**
	* Terminates data
	*/
	@Override
	protected void writeTerminator()
	{
	}
}
