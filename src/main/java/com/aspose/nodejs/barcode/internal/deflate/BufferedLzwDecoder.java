package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class BufferedLzwDecoder extends LzwDecoder {
	private byte[] buffer;
	private int bitBuffer;
	private int bitCount;

	protected byte[] getBuffer() {
		return buffer;
	}

	protected void setBuffer(byte[] value) {
		buffer = value;
	}

	private final OffsetStream source;
	protected final OffsetStream getSource() {
		return source;
	}

	/// The count of padding bytes. The padding bytes will be located in the beginning
	/// of the buffer.
	private final int padding;
	protected BufferedLzwDecoder(OffsetStream streamContainer, int tableBitSize, int earlyChange, int padding)
	{
		super(tableBitSize, earlyChange);
		if (streamContainer == null)
			throw new ArgumentNullException("streamContainer");

		source = streamContainer;
		this.padding = padding;
		setBuffer(new byte[255 + this.padding]);
		codeMask = (1 << getCurrentCodeBits()) - 1;
		bufferEnd = this.padding;
		readPos = this.padding;
	}
	
	/// Initializes a new instance from the principal stream.
	/// <param name="container">The container data stream from where LZW data will be read.</param>
	/// <param name="tableBitsSize">The fixed size for compression block.</param>
	public BufferedLzwDecoder(OffsetStream container, int tableBitsSize)
	{
		this(container, tableBitsSize, 0, 1);
	}

	private int readPos;
	private int codeMask;
	private int bufferEnd;
	private int savedBitBuffer;
	private int savedBitCount;
	
	@Override
	protected ColorSetting readRawCode() {
		ColorSetting result = new ColorSetting();
		result.enabled = true;
		int code = getEndCode();
		while (bitCount < getCurrentCodeBits()) {
			if (readPos < bufferEnd) {
				bitBuffer = ((buffer[readPos++] & 0xff) << bitCount) | bitBuffer;
				bitCount += 8;
			} else {
				ColorSetting next = fillBuffer().copy();
				if (!next.enabled) {
					return next;
				}
				bufferEnd = next.level;
				if (bufferEnd <= 0) {
					break;
				}
				bufferEnd += padding;
				readPos = padding;
			}
		}
		if (bufferEnd > 0) {
			code = bitBuffer & codeMask;
			savedBitBuffer = bitBuffer;
			bitBuffer >>= getCurrentCodeBits();
			savedBitCount = bitCount;
			bitCount -= getCurrentCodeBits();
		}
		result.level = code;
		return result;
	}
	
	@Override
	protected ColorSetting readNextResult()	{
		// Must create copy because next reader call
		// may use the same result.
		ColorSetting result = readRawCode().copy();
		// Slide one bit at a time until the clear code is found
		if (bufferEnd != 0
				&& result.enabled
				&& result.level != getClearCode())	{
			restoreBitState();
			return readNextResult();
		}
		return result;
	}
	
	protected void restoreBitState() {
		bitBuffer = savedBitBuffer;
		bitBuffer >>= 1;
		bitCount = savedBitCount;
		bitCount--;
	}

	@Override
	protected void onCodeBitsChanged()
	{
		codeMask = (1 << getCurrentCodeBits()) - 1;
	}

	protected ColorSetting fillBuffer()
	{
		ColorSetting result = new ColorSetting();
		result.enabled = false;
		if (source.readInto(buffer, 0, 1) != 1)	{
			result.label = "Unexpected end of stream. Cannot decompress data.";
			return result;
		}

		int sizeToRead = (buffer[0] & 0xFF);
		if (source.readInto(buffer, 1, sizeToRead) == sizeToRead) {
			result.enabled = true;
			result.level = sizeToRead;
		} else {
			result.label = "Unexpected end of stream. Cannot decompress data.";
		}
		return result;
	}
}
