package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;

/**
 * Reads GIF-style data sub-blocks, each a length byte (0–255) followed by that many bytes. A zero
 * length ends the data, and codes are packed least significant bit first.
 */
class GifLzwDecoder extends LzwDecoder
{

	// Private data
	private final int reservedBytes;
	private final StreamContainer stream;
	private byte[] blockBuffer;
	private int bitBuffer;
	private int bitCount;
	private int blockPos;
	private int blockLength;
	private long streamPos = 0;

	// Protected data
	protected final byte[] getBlockBuffer()
	{
		return blockBuffer;
	}
	protected final void setBlockBuffer(byte[] value)
	{
		blockBuffer = value;
	}
	protected final StreamContainer getStream()
	{
		return stream;
	}

	/**
	 Creates a new instance of the GifLzwDecoder class.

	 @param stream Stream container for decoder, which contains the data is encoded by this LZW compression.
	 @param initialCodeBits Initial code size in bits.
	 */
	public GifLzwDecoder(StreamContainer stream, int initialCodeBits)
	{
		this(stream, initialCodeBits, 0, 1);
	}

	/**
	 Creates a new instance of the GifLzwDecoder class.

	 @param streamContainer Stream container for decoder, which contains the data is encoded by this LZW compression.
	 @param initialCodeBits Initial code size in bits.
	 @param extraBitsCount Value passed to the base decoder; 0 by default.
	 @param reservedBytes Number of bytes reserved at the start of the block buffer.
	 */
	protected GifLzwDecoder(StreamContainer streamContainer, int initialCodeBits, int extraBitsCount, int reservedBytes)
	{
		super(initialCodeBits, extraBitsCount);

		if (streamContainer == null)
		{
			throw new ArgumentNullException("streamContainer");
		}

		// The position is saved and restored under a lock on the container's value. Several
		// decoders can share one container, each resuming at its own streamPos.
		synchronized (streamContainer.getValue())
		{
			stream = streamContainer;
			streamPos = stream.getPosition();
		}

		this.reservedBytes = reservedBytes;
		// Room for the reserved bytes plus the largest 255-byte block. Starting with blockPos
		// equal to blockLength forces a block read for the first code.
		blockBuffer = new byte[reservedBytes + 255];
		blockLength = this.reservedBytes;
		blockPos = this.reservedBytes;
	}

	/**
	 Reads the next code from the stream.

	 @return Settings class that indicates status of reading.
	 */
	@Override
	protected Settings readCode()
	{
		int code;
		Settings state = new Settings();
		state.enabled = true;
		code = getEndCode();
		while (bitCount < getCodeBits())
		{
			if (blockPos < blockLength)
			{
				// Example: with 9-bit codes and nothing buffered, two bytes give 16 bits; one code
				// is taken and 7 bits carry over.
				bitBuffer |= ((blockBuffer[blockPos++] & 0xFF) << bitCount);
				bitCount += 8;
			}
			else
			{
                Settings blockState = readBlock().copy();
                if (!blockState.enabled)
				{
					// A failed read returns its state, disabled and with a message, straight to
					// the caller.
					return blockState;
				}

				blockLength = blockState.value;
				// A zero-length block ends the data; blockLength is then not positive, so the end
				// code is returned.
				if (blockLength <= 0)
				{
					break;
				}
				blockLength += reservedBytes;
				blockPos = reservedBytes;
			}
		}

		if (blockLength > 0)
		{
			code = bitBuffer & getCodeMask();
			bitBuffer >>= getCodeBits();
			bitCount -= getCodeBits();
		}

		state.value = code;
		return state;
	}

	/**
	 This virtual method reads a lzw-block from stream, writes data to blockBuffer.

	 @return Status of reading data from stream.
	 */
	protected Settings readBlock()
	{
		int count;

		Settings state = new Settings();
		state.enabled = false;

		synchronized (stream.getValue())
		{
			try
			{
				// Seeks back to its own position every time because the shared stream may have
				// been moved. The finally block records the position even when the read fails.
				stream.setPosition(streamPos);
				if (stream.readInto(blockBuffer, 0, 1) != 1)
				{
					state.label = "Unexpected end of stream. Cannot decompress data.";
				}
				else
				{
					// The length byte goes to index 0 and the data from index 1, which matches the
					// default of one reserved byte.
					count = blockBuffer[0] & 0xff;
					if (stream.readInto(blockBuffer, 1, count) == count)
					{
						state.enabled = true;
						state.value = count;
					}
					else
					{
						state.label = "Unexpected end of stream. Cannot decompress data.";
					}
				}
			}
			finally
			{
				streamPos = stream.getPosition();
			}
		}
		return state;
	}
}
