package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

/**
 * LZW decoder that reads its input blocks from a stream.
 */
class StreamCodeReader extends GifLzwDecoder
{
	/**
	* Init new instance
	* 
	* @param stream The input stream
	* @param tableBitsSize The size of table's cell in bits
	*/
	public StreamCodeReader(StreamContainer stream, int tableBitsSize)
	{
		super(stream, tableBitsSize, 1, 0);
	}

	/**
	* Read next buffer from input.
	* 
	* @return The buffer to decode and its size
	*/
	@Override
	protected Settings readBlock()
	{
		// Reads up to the size of the block buffer. The count readInto returns is passed on as the
		// block size, with enabled always true.
		int count = getStream().readInto(getBlockBuffer(), 0, getBlockBuffer().length);
		Settings result = new Settings();
		result.enabled = true;
		result.value = count;
		return result;
	}
}
