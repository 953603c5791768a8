package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.exception.EndOfStreamException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.imaging2.DataBlock;
import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.mw.Adler32;
import com.aspose.nodejs.barcode.internal.my.HeaderFormatException;
import com.aspose.nodejs.barcode.internal.encoding4.Source;

public class ZlibDecoder
{
	// Private data
	private final Source input;
	private final boolean zlibHeader;
	private StreamContainer streamContainer;
	// Running Adler-32 checksum of the decompressed data
	private long bytesRead;
	private byte[] headerBytes = new byte[4];
	private InflaterEngine inflater;
	private boolean presetDictionary;
	private boolean presetDictionaryAllowed = true;

	/**
	 Initializes a new instance of the ZlibDecoder class.

	 @param input Input source.
	 @param zlibHeader Indicates that the header contains the zlib format.
	 */
	public ZlibDecoder(Source input, boolean zlibHeader)
	{
		this.input = input;
		this.zlibHeader = zlibHeader;
	}

	/**
	 Gets a value indicating whether the preset dictionary is used.

	 @return Return true if the preset dictionary is used.
	 */
	public final boolean getPresetDictionary()
	{
		return presetDictionary;
	}

	/**
	 Gets a value indicating whether a preset dictionary is allowed.
	 Decompression throws an exception if the decoder detects a preset dictionary and this value is false.
	 */
	public final boolean getPresetDictionaryAllowed()
	{
		return presetDictionaryAllowed;
	}

	/**
	 Decompresses the stream.

	 @param buffer The temporary buffer for decompression.
	 @param offset The position in the buffer.
	 @param totalBytes The number of bytes in the buffer.
	 @return State of decompressing.
	 */
	public final Settings decompress(byte[] buffer, int offset, int totalBytes)
	{
		// A block whose length is not 0 is returned at once as a disabled state labelled with the
		// block name; only a block of length 0 is inflated.
		DataBlock block = input.getSource().readBlock();

		if (block.length != 0)
		{
			Settings state = new Settings();
			state.enabled = false;
			state.label = block.name;
			return state;
		}

		// Wraps block.data from 0 for block.offset bytes. The container is closed in finally even
		// when inflating throws.
		streamContainer = new StreamContainer(new ByteStream(block.data, 0, block.offset), true);
		try
		{
			inflater = new InflaterEngine(streamContainer);
			inflater.initialize();

			if (zlibHeader)
			{
				return decompressWithHeader(buffer, offset, totalBytes);
			}
			else
			{
				return decompressRaw(buffer, offset, totalBytes);
			}
		}
        finally
        {
            if(streamContainer != null)
            {
                streamContainer.close();
            }
        }
	}

	// Private methods
	private Settings decompressWithHeader(byte[] buffer, int offset, int totalBytes)
	{
		// Adler-32 checksum starts at 1.
		bytesRead = 1;

		// Read first two bytes to validate header.
		if (streamContainer.readInto(headerBytes, 0, 2) != 2)
		{
			throw new EndOfStreamException("Can't read the header bytes.");
		}

		// Check compression method.
		int temp = headerBytes[0] & 0xff;
		byte compressionMethod = (byte) ((temp & 0xf));
		byte compressionInfo = (byte) ((temp & 0xf0) >> 4);

		// Check that FCHECK (lowest 5 bits) is correct.
		// The FCHECK value must be such that CMF and FLG, when viewed as a 16-bit unsigned integer, stored in MSB order (CMF*256 + FLG),
		// is a multiple of 31.
		int flags = headerBytes[1] & 0xff;
		// Example: 0x78 0x9C gives 0x789C = 30876 = 31 × 996, which passes. Its CMF 0x78 means CM
		// 8 and CINFO 7.
		if ((temp << 8 | flags) % 31 != 0)
		{
			throw new HeaderFormatException("Check bits for CMF and FLG error");
		}

		// Check that FDICT value, to check whether a preset dictionary is used to encode the data.
		byte fdict = (byte) ((flags & 0x20) >> 5);
		presetDictionary = (fdict & 0xff) > 0;
		if (presetDictionary && !presetDictionaryAllowed)
		{
			throw new NotSupportedException("Preset dictionary not supported.");
		}
		if (presetDictionary && streamContainer.readInto(headerBytes, 0, 4) != 4)
		{
			throw new EndOfStreamException("Can't read the dictionary id bytes.");
		}

		Settings state = new Settings();

		switch (compressionMethod & 0xff)
		{
			case CompressionMethod.DEFLATE:
				// CINFO is log2 of the window size minus 8, so 7 is a 32 KB window, the largest
				// allowed.
				if ((compressionInfo & 0xff) > 7)
				{
					throw new HeaderFormatException(
							"Window size value must be less than or equal to 7.");
				}

				// Decompress data.
				int resultSize = inflater.inflate(buffer, offset, totalBytes - offset);

				// Read Adler-32 checksum from last 4 bytes.
				if (inflater.isFinished())
				{
					bytesRead = Adler32.update(bytesRead, buffer, offset, resultSize);

					state.value = resultSize;

					if (streamContainer.readInto(headerBytes, 0, 4) != 4)
					{
						throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
					}

					// The trailer is most significant byte first: headerBytes[0] must equal bits
					// 24–31 of the computed sum. headerBytes is reused here for all four bytes.
					boolean checkSum = ((bytesRead & 0xffffffffL & 0xff & 0xffffffffL) == (headerBytes[3] & 0xff) &&
							(((bytesRead & 0xffffffffL) >> 8) & 0xffffffffL & 0xff & 0xffffffffL) == (headerBytes[2] & 0xff) &&
							(((bytesRead & 0xffffffffL) >> 16) & 0xffffffffL & 0xff & 0xffffffffL) == (headerBytes[1] & 0xff) &&
							(((bytesRead & 0xffffffffL) >> 24) & 0xffffffffL & 0xff & 0xffffffffL) == (headerBytes[0] & 0xff));

					if (!checkSum)
					{
						throw new HeaderFormatException("Incorrect checksum.");
					}

					state.enabled = true;
				}
				else
				{
					state.enabled = false;
				}
				break;
			case CompressionMethod.RESERVED:
				throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
			default:
				throw new HeaderFormatException("Unknown compression method.");
		}
		return state;
	}

	/**
	 * Raw deflate has no header or trailer, so nothing is verified and the inflate count is
	 * returned as is.
	 */
	private Settings decompressRaw(byte[] buffer, int offset, int totalBytes)
	{
		Settings state = new Settings();
		state.value = inflater.inflate(buffer, offset, totalBytes - offset);
		state.enabled = true;
		return state;
	}
}
