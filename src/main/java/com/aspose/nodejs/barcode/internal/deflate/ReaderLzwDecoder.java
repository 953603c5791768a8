package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.BitmapProvider;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;

/// <summary>
/// The Lzw decoder that reads the compressed data from a buffer reader.
/// </summary>
public class ReaderLzwDecoder extends LzwDecoder {
	
	private final BitmapProvider bufferReader;

	private byte[] buffer;
	private int bufferEnd;
	private int bitBuffer;
	private int bitCount = 8;
        
	/// <summary>
	/// A buffer read position.
	/// </summary>
	private int readPos;
	private int codeMask;

	/// <summary>
	/// Initializes a new instance of the ReaderLzwDecoder class.
	/// </summary>
	/// <param name="bufferReader">
	/// The buffer reader.
	/// </param>
	/// <param name="tableBitsSize">
	/// Size of the table bits.
	/// </param>
	/// <exception cref="T:System.ArgumentNullException">
	/// bufferReader
	/// </exception>
	public ReaderLzwDecoder(BitmapProvider bufferReader, int tableBitsSize)
			 {
		super(tableBitsSize, 2);
		if (bufferReader == null) {
			throw new ArgumentNullException("bufferReader");
		}
		this.bufferReader = bufferReader;
		codeMask = (1 << getCurrentCodeBits()) - 1;
	}

	@Override protected int computeMaxCode(int tableSize)
	{
		// the code bits grow one code earlier
		return tableSize-1;
	}

	@Override
	protected ColorSetting readRawCode() {
		bitCount += getCurrentCodeBits();  
		ColorSetting result = new ColorSetting();
		result.enabled = true;
		while (bitCount > 8) {
			if (readPos < bufferEnd) {
				bitBuffer = (bitBuffer << 8) | ((int) buffer[readPos++] & 0x0FF);
				bitCount -= 8;
			} else {
				SegmentBuffer readData = bufferReader.getBitmap();
				if (readData.length != 0) {
					result.enabled = false;
					result.label = readData.tag;
					break;
				}
				buffer = readData.data;
				bufferEnd = readData.offset;
				readPos = 0;
			}
		}
		result.level = (bitBuffer >> (8 - bitCount)) & codeMask;
		return result;
	}

	@Override protected void onCodeBitsChanged() {
		codeMask = (1 << getCurrentCodeBits()) - 1;
	}
}
