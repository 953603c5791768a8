package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.encoding4.Source;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.DataBlock;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;

/**
 * The simple LZW-decoder. This decoder interprets input data as single LZW-stream.
 */
public class StreamLzwDecoder extends LzwDecoder
{
	/**
	* The stream reader
	*/
	private final Source reader;

	/**
	* The input buffer
	*/
	private byte[] inputBuffer;

	/**
	* The length of actual data in input buffer
	*/
	private int inputLength;

	/**
	* The current code cached from input data
	*/
	private int bitBuffer;

	/**
	* The positions of bits in input.
	*/
	private int bitsNeeded = 8;

	/**
	* The position in inputBuffer.
	*/
	private int inputPos;

	/**
	* Init new instance
	* 
	* @param bufferReader The buffered reader
	* @param tableBitsSize The size of table's cell in bits
	*/
	public StreamLzwDecoder(Source bufferReader, int tableBitsSize)
	{
		super(tableBitsSize, 2);
		if (bufferReader == null)
		{
			throw new ArgumentNullException("bufferReader");
		}

		reader = bufferReader;
	}

	/**
	* Adjusts size of code's limit
	* 
	* @param currentLimit The current limit
	* @return Adjusted limit
	*/
	@Override
	protected int adjustLimit(int currentLimit)
	{
		// The width grows one entry early, matching the adjustLimit of PackedLzwEncoder.
		return currentLimit - 1;
	}

	/**
	* Decode VLC-coded code from input stream
	* 
	* @return Decoded LZW code
	*/
	@Override
	protected Settings readCode()
	{
		// Codes are read most significant bit first. bitsNeeded equals 8 minus the unread bits
		// left in bitBuffer. Example: a 9-bit code from an empty buffer gives 17, two bytes are
		// read leaving 1, and the code is bitBuffer >> 7, with 7 bits kept for the next code.
		bitsNeeded += getCodeBits();

		Settings result = new Settings();
		result.enabled = true;
		while (bitsNeeded > 8)
		{
			if (inputPos < inputLength)
			{
				// Older bits shift off the top of the int. The mask keeps only the current code.
				bitBuffer = (bitBuffer << 8) | (inputBuffer[inputPos++] & 0xFF);
				bitsNeeded -= 8;
			}
			else
			{
				//Need to read next block
				DataBlock block = reader.getSource().copy();
				// A non-zero length marks a read failure, and name carries the message. Otherwise
				// data and offset are the new bytes and their count.
				if (block.length != 0)
				{
					result.enabled = false;
					result.label = block.name;
					break;
				}

				inputBuffer = block.data;
				inputLength = block.offset;
				inputPos = 0;
			}

		}

		result.value = (bitBuffer >> (8 - bitsNeeded)) & getCodeMask();
		return result;
	}

}
