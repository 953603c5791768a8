/*
 * Rebuilds LZW-compressed bytes into caller buffers, with subclasses supplying codes through
 * readCode. decode can be called repeatedly and continues the same stream: the first call must see
 * a clear or end code, and a string that does not fit the buffer is held back and written first on
 * the next call. The string table stores each entry as a link to its prefix entry plus its last
 * byte, so strings are written back to front.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.imaging2.Settings;
import com.aspose.nodejs.barcode.internal.reflection.Provider;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

abstract class LzwDecoder extends LzwCodeBase
{
	private int pendingLength;

	private int tailIndex;

	private int tableSize;

	private int lastCode;

	private PixelRegion[] stringTable;

	private int tableLimit;

	//Indicates that this is the first data block
	private boolean firstCall = true;

	protected LzwDecoder(int tableBitsSize, int extraBitsCount)
	{
		super(tableBitsSize, extraBitsCount);
	}

	/**
	 * Registers a factory so TypeUtil can create PixelRegion instances.
	 */
	static
	{
		TypeUtil.register(PixelRegion.class, new Provider()
		{
			public PixelRegion newInstance()
			{
				return new PixelRegion();
			}

			@Override
			public Object get()
			{
				return newInstance();
			}
		});
	}

	public void onReset()
	{
	}

	/**
	 * Fills buffer with up to length decoded bytes and returns a Settings whose value is the count
	 * written, with enabled false and label set to the reason when a code cannot be read or is
	 * invalid.
	 */
	public final Settings decode(byte[] buffer, int length)
	{
		String message = null;
		boolean isDecodingSuccessfull = true;
		int outPos = 0;
		int nextCode = 0;
		if (firstCall)
		{
			Settings curCode = readCode().copy();
			if (!curCode.enabled)
			{
				isDecodingSuccessfull = false;
				message = curCode.label;
			}
			else
			{
				nextCode = curCode.value;
				if (nextCode == getClearCode())
				{
					resetCodeSize();
					// Allocated once with room for every code up to 4096, for example 3838 entries
					// when firstFreeCode is 258; later clear codes only rewind tableSize.
					stringTable = createTable(4096 - getFirstFreeCode());
					tableSize = 0;
					lastCode = -1;
					tableLimit = 1 << getInitialBits();
				}
				else if (nextCode == getEndCode())
				{
					// An end code as the first code means no data, so the loop is skipped and 0
					// bytes are reported.
					length = 0;
				}
				else
				{
					isDecodingSuccessfull = false;
					message = "Failed to decode. The first compression code should be <CC>. Table is not ready.";
				}
			}
			firstCall = false;
		}
		else
		{
			int[] res = { 0 };
			flushPending(buffer, res, length);
			outPos = res[0];
		}

		if (isDecodingSuccessfull)
		{
			while (outPos < length)
			{
				if (tableSize >= getCodeLimit())
				{
					increaseCodeSize();
				}

				Settings curCode = readCode().copy();
				if (!curCode.enabled)
				{
					isDecodingSuccessfull = false;
					message = curCode.label;
					break;
				}

				nextCode = curCode.value;
				if (nextCode == getClearCode())
				{
					resetCodeSize();
					lastCode = -1;
					tableSize = 0;
				}
				else if (nextCode == getEndCode())
				{
					break;
				}
				else if (nextCode < getClearCode())
				{
					byte b = (byte)nextCode;
					buffer[outPos++] = b;
					int[] res = { tableSize };
					addEntry(b, stringTable, res, lastCode, tableLimit);
					tableSize = res[0];
					lastCode = nextCode;
				}
				else
				{
					int corrected = nextCode - getFirstFreeCode();
					if (corrected < tableSize)
					{
						int[] pos = { outPos };
						byte b = emitString(corrected, buffer, pos, length);
						outPos = pos[0];
						int[] res = { tableSize };
						addEntry(b, stringTable, res, lastCode, tableLimit);
						tableSize = res[0];
					}
					else
					{
						// The code is not in the table yet, so its string must be the previous
						// string plus that string's first byte; the entry is added first and then
						// emitted.
						corrected = tableSize;
						if (lastCode >= tableLimit)
						{
							PixelRegion lastString = stringTable[lastCode - tableLimit].copy();
							int[] res = { tableSize };
							addEntry(lastString.first, stringTable, res, lastCode, tableLimit);
							tableSize = res[0];
						}
						else
						{
							if (lastCode < 0)
							{
								isDecodingSuccessfull = false;
								message = "The first compressed code is incorrect. String table is not created yet.";
								break;
							}

							int[] res = { tableSize };
							addEntry((byte)lastCode, stringTable, res, lastCode, tableLimit);
							tableSize = res[0];
						}

						int[] pos = { outPos };
						emitString(tableSize - 1, buffer, pos, length);
						outPos = pos[0];
					}

					// Table entries are kept offset by tableLimit, so lastCode values below
					// tableLimit still mean single bytes.
					lastCode = tableLimit + corrected;
				}

			}

		}

		Settings result = new Settings();
		result.enabled = isDecodingSuccessfull;
		result.value = outPos;
		result.label = message;
		return result;
	}

	private static PixelRegion[] createTable(int tableSize)
	{
		PixelRegion[] table = new PixelRegion[tableSize];
		for (int i = 0; i < tableSize; i++)
		{
			table[i] = new PixelRegion();
		}

		return table;
	}

	protected abstract Settings readCode();

	/**
	 * In an entry, first is the string's first byte, second its last byte and fourth its length
	 * minus one; index minus third gives the prefix entry, which is negative for a one-byte
	 * prefix. Nothing is added once the table is full.
	 */
	private static void addEntry(byte value, PixelRegion[] st, int[] tabSize, int code, int tableLimit)
	{
		if (tabSize[0] < st.length)
		{
			if (code >= tableLimit)
			{
				int prev = code - tableLimit;
				PixelRegion cell = st[prev].copy();
				PixelRegion newCell = new PixelRegion();
				newCell.second = value;
				newCell.fourth = cell.fourth + 1;
				newCell.third = tabSize[0] - prev;
				newCell.first = cell.first;
				newCell.copyTo(st[tabSize[0]++]);
			}
			else if (code >= 0)
			{
				PixelRegion newCell = new PixelRegion();
				newCell.second = value;
				newCell.third = tabSize[0] + code + 1;
				newCell.fourth = 1;
				newCell.first = (byte) code;
				newCell.copyTo(st[tabSize[0]++]);
			}

		}
	}

	/**
	 * Writes the held-back tail of the last string to the start of buf; if that tail is still
	 * longer than length, the surplus end bytes are skipped again and counted as the new pending
	 * length.
	 */
	private void flushPending(byte[] buf, int[] bpos, int length)
	{
		if (pendingLength > 0)
		{
			PixelRegion[] table = stringTable;
			PixelRegion tail = table[tailIndex].copy();
			int pos = tailIndex;
			int newPending = 0;
			while (pendingLength > length)
			{
				pendingLength--;
				pos -= tail.third;
				newPending++;
				if (pos < 0)
				{
					break;
				}

				table[pos].copyTo(tail);
			}

			bpos[0] = pendingLength - 1;
			while (bpos[0] >= 0)
			{
				buf[bpos[0]--] = tail.second;
				pos -= tail.third;
				if (pos < 0)
				{
					break;
				}

				table[pos].copyTo(tail);
			}

			bpos[0] = pendingLength;
			pendingLength = newPending;
		}
	}

	/**
	 * Writes the string of the entry at code starting at bpos and returns its first byte. Bytes
	 * that would pass length are skipped while walking back, and their count and the entry are
	 * stored for flushPending.
	 */
	private byte emitString(int code, byte[] buf, int[] bpos, int length)
	{
		PixelRegion entry = stringTable[code].copy();
		int start = bpos[0] + entry.fourth;
		int curPut = entry.fourth + 1;
		if (start >= length)
		{
			pendingLength = start - length + 1;
			curPut -= pendingLength;
			tailIndex = code;
			while (start >= length)
			{
				start--;
				code -= entry.third;
				if (code < 0)
				{
					break;
				}

				stringTable[code].copyTo(entry);
			}

		}
		else
		{
			pendingLength = 0;
			buf[start--] = entry.second;
			code -= entry.third;
		}

		while (code >= 0)
		{
			stringTable[code].copyTo(entry);
			buf[start--] = entry.second;
			code -= entry.third;
		}

		buf[bpos[0]] = entry.first;
		bpos[0] += curPut;
		return entry.first;
	}
}
