/*
 * Reads bits least-significant first from one table entry of a ColorProfile at a time: seekTo maps
 * an offset to an entry through OffsetTable and opens a BoundedStreamReader over that entry's
 * start and byte count. readBits tops up the 32-bit accumulator from data chunks without consuming
 * bits, so callers skip them through BitBuffer; getBitmap instead passes whole chunks on.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.codecs.BitmapProvider;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.raster.OffsetTable;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.BoundedStreamReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.SegmentBuffer;
import com.aspose.nodejs.barcode.internal.tiff2.Predictor;

public class StreamReader extends BitBuffer implements BitmapProvider {
	private final OffsetTable offsetTable;
	private final int bitsMode;
	private final ColorProfile source;
	private final long[] lowWords;
	private final long[] highWords;

	private BoundedStreamReader reader;
	private int tableIndex;
	private byte[] buffer;
	private int bufferLen;

	public StreamReader(ColorProfile source, TiffOptions options, int offset, int maxOffset, int minDelta)
	{
		this.source = source;
		this.bitsMode = options.getFillOrder();

		this.offsetTable = new OffsetTable(offset, maxOffset, minDelta);
		this.lowWords = options.getStripOffsets();
		this.highWords = options.getStripByteCounts();
	}

	public int getTableIndex() {
		return this.tableIndex;
	}

	public int getNext() {
		return this.lookupNext(this.offsetTable.offsetAt(this.tableIndex));
	}

	/**
	 * Start of the entry after the one holding offset, clamped to the last; with offsets 0, 40,
	 * 80, 100, an offset of 50 gives 80.
	 */
	public int lookupNext(int offset) {
		int actualIndex = 0;

		if (offset > 0)
			actualIndex = offsetTable.findIndex(offset);

		actualIndex++;

		if (actualIndex >= offsetTable.size())
			actualIndex--;

		return offsetTable.offsetAt(actualIndex);
	}

	public int seekTo(int offset) {
		if (offset > 0)
			this.tableIndex = offsetTable.findIndex(offset);
		else
			this.tableIndex = 0;

		// Reopens the reader for the chosen entry and drops any buffered bits.
		this.loadTable();
		return offsetTable.offsetAt(this.tableIndex);
	}

	public ReadResult readBits(int bitCount, boolean trim) {

		int value = 0;
		int length = 0;
		String data = null;
		int needLoadChunk = 1;

		while (this.bitCount < bitCount) {

			if (this.bytePos >= this.bufferLen) {
				SegmentBuffer chunk = this.reader.readChunk().copy();

				length = chunk.length;
				// A chunk with nonzero length carries no bytes: it ends the read with its tag and
				// length, or, when its length is 1 and bits are pending, returns those bits as if
				// enough were read.
				if (chunk.length != 0) {

					if (chunk.length != 1 || this.bitCount == 0) {
						data = chunk.tag;
						needLoadChunk = 0;
						break;
					}

					this.bitCount = bitCount;
					value = (int)this.bitBuffer;
					length = 0;
					data = chunk.tag;
					needLoadChunk = 0;
					break;
				}
				this.buffer = chunk.data;
				this.bufferLen = chunk.offset;
				this.bytePos = 0;

				if (this.bitsMode == 1)
					Predictor.undoPredictor(this.buffer, 0, this.bufferLen);
			}

			// Appends the byte above the pending bits, keeping 32 bits: with 5 pending bits, byte
			// 0xAB lands at bits 5 to 12.
			this.bitBuffer =
					(this.bitBuffer & 0xffffffffL
							| (this.buffer[this.bytePos++] & 0xff & 0xffffffffL) << (this.bitCount & 31) & 0xffffffffL)
							& 0xffffffffL;
			this.bitCount += 8;
		}

		if (needLoadChunk != 0) {

			value = (int)(this.bitBuffer & 0xffffffffL);
			// trim keeps only the requested low bits, so a request of 3 masks with 7.
			if (trim)
				value &= (1 << bitCount) - 1;
		}

		ReadResult result = new ReadResult();
		result.text = data;
		result.value = value;
		result.type = length;
		return result;
	}

	@Override
	public SegmentBuffer getBitmap() {

		SegmentBuffer chunk = this.reader.readChunk().copy();
		if (chunk.length == 0) {
			this.buffer = chunk.data;
			this.bufferLen = chunk.offset;
			this.bytePos = 0;

			if (this.bitsMode == 2)
				Predictor.undoPredictor(chunk.data, 0, chunk.offset);
		} else {
			this.buffer = null;
			this.bufferLen = 0;
		}
		return chunk;
	}

	private void loadTable() {
		long lowWord = this.lowWords[this.tableIndex];
		long highWord = this.highWords[this.tableIndex];

		this.reader = new BoundedStreamReader(this.source, lowWord & 0xFFFFFFFFL, highWord & 0xFFFFFFFFL);

		// Clears position and bit state so nothing carries over between entries.
		this.clear();
		this.buffer = null;
		this.bufferLen = 0;
	}
}
