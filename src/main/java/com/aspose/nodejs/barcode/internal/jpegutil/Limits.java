package com.aspose.nodejs.barcode.internal.jpegutil;

/**
 * Fixed sizes of the JPEG format.
 */
public final class Limits
{
	private Limits()
	{
	}

	/** Samples along one side of a DCT block. */
	public static final int BLOCK_WIDTH = 8;

	/** Coefficients in one DCT block. */
	public static final int BLOCK_SIZE = 64;

	/** Components that a frame can hold. */
	public static final int MAX_COMPONENTS = 4;

	/** Largest component identifier: an identifier is one byte. */
	public static final int MAX_COMPONENT_ID = 255;

	/** Huffman tables of each class (DC, AC) that a stream can define. */
	public static final int HUFFMAN_TABLE_SLOTS = 4;

	/** Bits that the fast Huffman lookup tables index by. */
	public static final int LOOKAHEAD_BITS = 8;
}
