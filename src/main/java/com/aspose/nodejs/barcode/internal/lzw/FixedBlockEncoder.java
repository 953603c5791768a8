package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.encoding4.BufferWriter;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;

/**
 * LZW Encoder, that inserts LZW codes to 255-bytes blocks and may use lossy compression.
 */
class FixedBlockEncoder extends LzwBlockEncoder
{
	/**
	* Init new instance
	* 
	* @param bufferProcessor The buffered output handler
	* @param tableBitsSize The size in bits of the codes' table
	* @param maxDiff The maximal difference allowed by lossy compression
	* @param colorDistance The palette to compare 2 colors
	* @param transparentIndex The index of transparent color in palette
	*/
	public FixedBlockEncoder(BufferWriter bufferProcessor, int tableBitsSize, int maxDiff, PatternSource colorDistance, int transparentIndex)
	{
		// Header size 1 keeps the length-prefixed blocks. Extra bits 3 switches on the lossy path,
		// which takes effect only when maxDiff is above 0.
		super(bufferProcessor, tableBitsSize, 1, 3, maxDiff, colorDistance, transparentIndex);
	}
}
