package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSetting;

/// <summary>
/// LZW decoder base class.
/// </summary>
public abstract class LzwDecoder extends LzwCodeTable {
	/// <summary>
	/// The count of pending bytes of a string not yet written.
	/// </summary>
	private int pendingCount;

	/// <summary>
	/// The index of the pending string in the string table.
	/// </summary>
	private int stackIndex;

	/// <summary>
	/// The current count of the strings in the string table.
	/// </summary>
	private int tableSize;

	/// <summary>
	/// Previous written compression code.
	/// </summary>
	private int prevCode;

	/// <summary>
	/// The generated strings table.
	/// </summary>
	private HuffmanCode[] stringTable;

	/// <summary>
	/// The string table limit that fits into the current code's allowed bits.
	/// </summary>
	private int tableLimit;

	/// <summary>
	/// The flag indicates that the decode method should start with reading
	/// the first code. The default value is True;
	/// </summary>
	private boolean needsStart = true;

	/// <summary>
	/// Initializes a new instance of the LzwDecoder class.
	/// </summary>
	/// <param name="tableBitsSize">
	/// The size in bits of compressed codes.
	/// </param>
	/// <param name="earlyChange">
	/// The early change property used for increment of
	/// code bits size.
	/// </param>
	protected LzwDecoder(int tableBitsSize, int earlyChange) {
		super(tableBitsSize, earlyChange);
	}

	/// <summary>
	/// Resets the decoder. Does nothing by default.
	/// </summary>
	public void reset() {
	}

	/// <param name="capacity">
	/// The maximal count of elements in the string table.
	/// </param>
	/// <returns>
	/// The created string table.
	/// </returns>
	private static HuffmanCode[] createStringTable(int capacity) {
		HuffmanCode[] result = new HuffmanCode[capacity];
		for (int i = 0; i < capacity; i += 1) {
			result[i] = new HuffmanCode();
		}
		return result;
	}

	/// <summary>
	/// Decodes the specified data into the buffer.
	/// </summary>
	/// <param name="buffer">
	/// The buffer to store data.
	/// </param>
	/// <param name="count">
	/// The count of bytes to store into the buffer.
	/// </param>
	/// <returns>
	/// The result holding the count of elements written to <paramref name="buffer" /> array
	/// or the error message.
	/// </returns>
	public ColorSetting decode(byte[] buffer, int count) {
		String errorMessage = null;
		boolean success = true;
		int bufferPos = 0;
		if (needsStart) {
			ColorSetting firstCode = readNextResult().copy();
			if (!firstCode.enabled) {
				success = false;
				errorMessage = firstCode.label;
			} else {
				int code = firstCode.level;
				if (code == getClearCode()) {
					resetCodeBits();
					stringTable = createStringTable(4096 - getFirstFreeCode());
					tableSize = 0;
					prevCode = -1;
					tableLimit = 1 << getCodeSize();
				} else if (code == getEndCode()) {
					count = 0;
				} else {
					success = false;
					errorMessage = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
				}
			}

			needsStart = false;
		} else {
			int[] tmpPos = { bufferPos };
			emitStored(buffer, tmpPos, count);
			bufferPos = tmpPos[0];
		}

		if (success) {
			while (bufferPos < count) {
				if (tableSize >= getMaxCode()) {
					incrementCodeBits();
				}
				ColorSetting codeResult = readRawCode().copy();
				if (!codeResult.enabled) {
					success = false;
					errorMessage = codeResult.label;
					break;
				}
				int sponderCode = codeResult.level;
				if (sponderCode == getClearCode()) {
					resetCodeBits();
					prevCode = -1;
					tableSize = 0;
				} else if (sponderCode == getEndCode()) {
					break;
				} else if (sponderCode < getClearCode()) {
					// The data code
					byte kCode = (byte) sponderCode;
					buffer[bufferPos++] = kCode;
					int[] tmpRef = { tableSize };
					addString(kCode, stringTable, tmpRef, prevCode, tableLimit);
					tableSize = tmpRef[0];
					prevCode = sponderCode;
				} else {
					int currentCode = sponderCode - getFirstFreeCode();
					if (currentCode < tableSize) {
						int[] tmpRef = { bufferPos };
						byte kCode = emitChain(currentCode, buffer, tmpRef, count);
						bufferPos = tmpRef[0];
						int[] tmpRef2 = { tableSize };
						addString(kCode, stringTable, tmpRef2, prevCode, tableLimit);
						tableSize = tmpRef2[0];
					} else {
						currentCode = tableSize;
						if (prevCode >= tableLimit) {
							HuffmanCode prevString = stringTable[prevCode - tableLimit].copy();
							int[] tmpRef = { tableSize };
							addString(prevString.kind, stringTable, tmpRef, prevCode, tableLimit);
							tableSize = tmpRef[0];
						} else if (prevCode >= 0) {
							int[] tmpRef = { tableSize };
							addString((byte) prevCode, stringTable, tmpRef, prevCode, tableLimit);
							tableSize = tmpRef[0];
						} else {
							// Must add first unpacked code before it
							// will be emitted at the code below
							success = false;
							errorMessage = "The first compressed code is incorrect. String table is not created yet.";
							break;
						}

						int[] tmpRef = { bufferPos };
						emitChain(tableSize - 1, buffer, tmpRef, count);
						bufferPos = tmpRef[0];
					}

					prevCode = tableLimit + currentCode;
				}
			}
		}

		ColorSetting decoderResult = new ColorSetting();
		decoderResult.enabled = success;
		decoderResult.level = bufferPos;
		decoderResult.label = errorMessage;
		return decoderResult;
	}

	/// <summary>
	/// Reads the next LZW result.
	/// </summary>
	protected ColorSetting readNextResult() {
		 return readRawCode().copy();
	}

	/// <summary>
	/// Derived classes should implement their own raw code result reading.
	/// </summary>
	protected abstract ColorSetting readRawCode();

	/// <summary>
	/// Adds the String to the String table.
	/// </summary>
	/// <param name="newKCode">
	/// The new KCode.
	/// </param>
	/// <param name="stringTab">
	/// The String table.
	/// </param>
	/// <param name="tableSize">
	/// The offset to the end of th String table.
	/// </param>
	/// <param name="prevCode">
	/// The prev code.
	/// </param>
	/// <param name="tablelimit">
	/// The table limit.
	/// </param>
	private static void addString(byte newKCode, HuffmanCode[] stringTab, int[] tableSize, int prevCode, int tablelimit) {
		if (tableSize[0] < stringTab.length) {
			if (prevCode >= tablelimit) {
				int prevIndex = prevCode - tablelimit;
				HuffmanCode prevString = stringTab[prevIndex].copy();
				HuffmanCode newString = new HuffmanCode();
				newString.flags = newKCode;
				newString.count = prevString.count + 1;
				newString.offset = tableSize[0] - prevIndex;
				newString.kind = prevString.kind;
				newString.copyTo(stringTab[tableSize[0]++]);
			} else if (prevCode >= 0) {
				HuffmanCode newString = new HuffmanCode();
				newString.flags = newKCode;
				newString.offset = tableSize[0] + prevCode + 1;
				newString.count = 1;
				newString.kind = (byte) prevCode;
				newString.copyTo(stringTab[tableSize[0]++]);
			}
		}
	}

	/// <summary>
	/// Emits the String if it can be written in the buffer. In other
	/// words emits the already stored stringTab[stackIndex] String.
	/// </summary>
	/// <param name="buffer">
	/// The buffer to store the String.
	/// </param>
	/// <param name="bufferIndx">
	/// The buffer offset to write from.
	/// </param>
	/// <param name="count">
	/// The buffer size.
	/// </param>
	private void emitStored(byte[] buffer, int[] bufferIndx, int count) {
		if (pendingCount > 0) {
			HuffmanCode chain = stringTable[stackIndex].copy();
			int length = 0;
			int chainSize = stackIndex;
			while (pendingCount > count) {
				pendingCount--;
				chainSize -= chain.offset;
				length++;
				if (chainSize < 0) {
					break;
				}

				stringTable[chainSize].copyTo(chain);
			}

			bufferIndx[0] = pendingCount - 1;
			while (bufferIndx[0] >= 0) {
				buffer[bufferIndx[0]--] = chain.flags;
				chainSize -= chain.offset;
				if (chainSize < 0) {
					break;
				}

				stringTable[chainSize].copyTo(chain);
			}

			bufferIndx[0] = pendingCount;
			pendingCount = length;
		}
	}

	/// <summary>
	/// Writes the stringTab[chainIndx] String into the buffer at the
	/// <paramref name="bufferIndx" /> offset with maximum of <paramref name="maxCount" /> bytes.
	/// </summary>
	/// <param name="chainIndx">
	/// The index of the String into string table.
	/// </param>
	/// <param name="buffer">
	/// The destination buffer to store the String.
	/// </param>
	/// <param name="bufferIndx">
	/// The buffer start offset. After method call this
	/// parameter holds the next available offset in the buffer.
	/// </param>
	/// <param name="maxCount">
	/// The maximal count of bytes to write to the buffer.
	/// </param>
	/// <returns>
	/// The first byte of the written String.
	/// </returns>
	private byte emitChain(int chainIndx, byte[] buffer, int[] bufferIndx, int maxCount) {
		HuffmanCode chain = stringTable[chainIndx].copy();
		int endOffset = bufferIndx[0] + chain.count;
		int writedBytes = chain.count + 1;
		if (endOffset >= maxCount) {
			pendingCount = endOffset - maxCount + 1;
			writedBytes -= pendingCount;
			stackIndex = chainIndx;
			while (endOffset >= maxCount) {
				endOffset--;
				chainIndx -= chain.offset;
				if (chainIndx < 0) {
					break;
				}

				stringTable[chainIndx].copyTo(chain);
			}
		} else {
			pendingCount = 0;
			buffer[endOffset--] = chain.flags;
			chainIndx -= chain.offset;
		}

		while (chainIndx >= 0) {
			stringTable[chainIndx].copyTo(chain);
			buffer[endOffset--] = chain.flags;
			chainIndx -= chain.offset;
		}

		buffer[bufferIndx[0]] = chain.kind;
		bufferIndx[0] += writedBytes;
		return chain.kind;
	}
}
