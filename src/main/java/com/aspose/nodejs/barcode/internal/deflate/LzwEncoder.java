package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.codecs.RowSink;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;

/// <summary>
/// LZW Encoding
/// </summary>
public abstract class LzwEncoder extends LzwCodeTable {
	private static final int MAX_TABLE_CODES = 4095;
	private int entryCount = -1;
	private int alphabetSize;
	private int rowLength;

	/// <summary>
	/// The code table organized in rows of <c>rowLength</c> cells. The first cell of a row holds the
	/// code of the string, the following cells hold the relative offsets to the rows of the strings
	/// extended by each next byte.
	/// </summary>
	private int[] codeTable;

	/// <summary>
	/// Pointer to the next free row in the code table
	/// </summary>
	private int tableEnd;
	private boolean started;

	/// <summary>
	/// Current accumulated prefix string (index in Code table)
	/// </summary>
	private int currentPrefix;
	private final RowSink bufferProcessor;

	/// <summary>
	/// Initializes a new instance of the LzwEncoder class.
	/// </summary>
	/// <param name="bufferProcessor">
	/// The buffer processor.
	/// </param>
	/// <param name="tableBitsSize">
	/// The default table bit size.
	/// </param>
	/// <param name="earlyChange">
	/// The early change value used for the code bits size increment.
	/// </param>
	/// <exception cref="T:System.ArgumentNullException">
	/// Buffer processor
	/// cannot be null.
	/// </exception>
	protected LzwEncoder(RowSink bufferProcessor, int tableBitsSize, int earlyChange) {
		super(tableBitsSize, earlyChange);

		if (bufferProcessor == null) {
			throw new ArgumentNullException("bufferProcessor");
		}
		this.bufferProcessor = bufferProcessor;
	}

	/// <summary>
	/// Gets the buffer processor that processing the LZW codes to stream.
	/// </summary>
	protected RowSink getBufferProcessor() {
		return bufferProcessor;
	}

	/// <summary>
	/// Starts encoding.
	/// </summary>
	public void startEncoding()
	{
		setCodeBits(getCodeSize() + 1);

		alphabetSize = 1 << getCodeSize();
		rowLength = alphabetSize + 1;
		resetTable();
		updateMaxCode();
		started = false;
	}

	/// <summary>
	/// Finishes encoding by writing the code of the current prefix.
	/// </summary>
	/// <param name="pixelBitSize"></param>
	public void finish(int pixelBitSize)
	{
		writeBits(codeTable[currentPrefix]);
	}

	/// <summary>
	/// Encodes the a buffer update. The LZW will be compressed to the data processor.
	/// </summary>
	/// <param name="values">
	/// The buffer containing data to encode.
	/// </param>
	/// <param name="count">
	/// The buffer size.
	/// </param>
	/// <exception cref="IllegalArgumentException">
	/// Encoding have not been started yet.
	/// </exception>
	public void encode(byte[] values, int count) {
		if (values == null) {
			throw new ArgumentNullException("values");
		}

		if (entryCount == -1) {
			throw new IllegalArgumentException("LzwCompressorException:StartEncoding method was not called first.");
		}

		if (count > 0) {
			int charsIndex = 0;
			if (!started) {
				// first byte of the data always write
				// the clear code
				writeBits(getClearCode());
				currentPrefix = (values[0] & 0xFF) * rowLength;
				started = true;
				charsIndex = 1;
			}

			for (; charsIndex < count; charsIndex += 1) {
				int kCode = values[charsIndex] & 0xFF;
				int indexToString = currentPrefix + kCode + 1;
				int prefixCode = codeTable[indexToString];
				if (prefixCode != 0) {
					currentPrefix = indexToString + prefixCode;
				} else {
					// add prefixTerminated to the table
					codeTable[indexToString] = tableEnd - indexToString;

					// can add the new prefixTerminated to the table
					codeTable[tableEnd] = getFirstFreeCode() + (entryCount++);
					tableEnd = (alphabetSize + entryCount) * rowLength;
					
					writeBits(codeTable[currentPrefix]);
					if (entryCount > getMaxCode()) {
						incrementCodeBits();
					}

					if (getCurrentCodeBits() == MAX_CODE_BITS
							&& entryCount == getMaxCode()) {
						// write the clear code and reset the table
						writeBits(getClearCode());
						resetCodeBits();
						resetTable();
					}
					currentPrefix = kCode * rowLength;
				}
			}
		}
	}

	/// <summary>
	/// Reset the internal data for new compression. Call this method before
	/// any new data compressing.
	/// </summary>
	private void resetTable()
	{
		if (codeTable == null) {
			codeTable = new int[MAX_TABLE_CODES * rowLength];
		} else {
			SystemArray.clear(codeTable, 0, codeTable.length);
		}

		for (int i = 0; i < alphabetSize; i++) {
			codeTable[rowLength * i] = i;
		}

		entryCount = 0;
		tableEnd = (alphabetSize * rowLength);
	}

	/// <summary>
	/// Writes the code bits to the encoded stream. The method should be overridden.
	/// </summary>
	/// <param name="code">
	/// The code to write.
	/// </param>
	protected abstract void writeBits(int code);
	
}
