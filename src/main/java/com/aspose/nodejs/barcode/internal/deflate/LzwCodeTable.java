package com.aspose.nodejs.barcode.internal.deflate;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/// <summary>
/// Base LZW code table for both encoding and decoding.
/// </summary>
abstract class LzwCodeTable {
	public static final int MAX_BLOCK_LENGTH = 255;

	public static final int MAX_CODE_BITS = 12;

	/// <summary>
	/// The size of the code the table will operate with.
	/// </summary>
	private int initialCodeSize;

	/// <summary>
	/// The table compression code which means "clear code table and start over".
	/// </summary>
	private final int clearCode;

	/// <summary>
	/// The table compression code which means "end of stream".
	/// </summary>
	private final int endCode;

	private final int firstFreeCode;

	/// <summary>
	/// The early change value used for the code bits size increment.
	/// </summary>
	private final int earlyChange;
	
	/// <summary>
	/// Gets the early change value used for the code bits size increment.
	/// </summary>
	public int getEarlyChange() {
		return earlyChange;
	}

	/// <summary>
	/// Gets the ending compression code, i.e. end of stream. This code is
	///             always used at the end of an encoded byte stream of source data.
	/// </summary>
	public int getEndCode() {
		return endCode;
	}

	/// <summary>
	/// Gets the clear compression code i.e. the code which indicates to the
	///             compressor to clear the compression table and start over.
	/// </summary>
	public int getClearCode() {
		return clearCode;
	}

	/// <summary>
	/// Gets the code for the first free entry in the table.
	/// </summary>
	public int getFirstFreeCode() {
		return firstFreeCode;
	}

	/// <summary>
	/// Gets the initial size of code the table operates with.
	/// </summary>
	public int getCodeSize()
	{
		return initialCodeSize;
	}

	protected LzwCodeTable(int tableBitsSize, int earlyChange) {
		if (tableBitsSize > 8) {
			throw new ArgumentOutOfRangeException("tableBitsSize",
					"Too big code size. The maximal allowed is 8 bits.");
		}

		if (tableBitsSize < 1) {
			throw new ArgumentOutOfRangeException("tableBitsSize",
					"Too small code size. The minimal allowed is 1 bit.");
		}

		initialCodeSize = tableBitsSize;

		if (initialCodeSize == 1) {
			initialCodeSize = 2;
		}

		if (tableBitsSize + 1 > MAX_CODE_BITS) {
			throw new ArgumentOutOfRangeException(
					"tableBitsSize",
					StringUtil
							.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits",
									new Object[] { TypeUtil.box(MAX_CODE_BITS) }));
		}

		if (initialCodeSize < 2) {
			throw new ArgumentOutOfRangeException("tableBitsSize",
					"Too small code size. The minimal allowed is 2 bits.");
		}
		
		currentCodeBits = initialCodeSize + 1;

		clearCode = 1 << initialCodeSize;
		endCode = clearCode + 1;
		firstFreeCode = endCode + 1;
		this.earlyChange = earlyChange;
	}

	/// <summary>
	/// Get current Lzw Code Bits
	/// </summary>
	private int currentCodeBits;
	
	protected int getCurrentCodeBits() {
		return currentCodeBits;
	}

	protected void setCodeBits(int value) {
		if (value > MAX_CODE_BITS) {
			throw new ArgumentOutOfRangeException(
					"value",
					StringUtil
							.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits",
									new Object[] { TypeUtil.box(MAX_CODE_BITS) }));
		}

		if (value < 2) {
			throw new ArgumentOutOfRangeException("value",
					"Too small code size. The minimal allowed is 2 bits.");
		}

		if (currentCodeBits != value) {
			currentCodeBits = value;
			onCodeBitsChanged();
		}
	}

	/// <summary>
	/// The maximum code for the current code bits.
	/// </summary>
	private int maxCode;

	protected int getMaxCode() {
		return maxCode;
	}

	protected void updateMaxCode() {
		maxCode = computeMaxCode((1 << getCurrentCodeBits())
				- getFirstFreeCode());
	}

	protected void resetCodeBits() {
		int newBitSize = initialCodeSize + 1;
		if (newBitSize > LzwCodeTable.MAX_CODE_BITS) {
			newBitSize = LzwCodeTable.MAX_CODE_BITS;
		}
		setCodeBits(newBitSize);
		maxCode = computeMaxCode((1 << getCurrentCodeBits())
				- getFirstFreeCode());
	}

	/// <summary>
	/// Computes the maximum code for the table.
	/// </summary>
	protected int computeMaxCode(int tableSize)
	{
		return tableSize;
	}
	
	/// <summary>
	/// Increments the size of current used bits for LZW codes.
	/// </summary>
	protected void incrementCodeBits() {
		int newBitSize = getCurrentCodeBits() + 1;
		if (newBitSize > LzwCodeTable.MAX_CODE_BITS) {
			newBitSize = LzwCodeTable.MAX_CODE_BITS;
		}
		setCodeBits(newBitSize);
		maxCode = computeMaxCode((1 << getCurrentCodeBits())
				- getFirstFreeCode());
	}

	protected void onCodeBitsChanged()
	{
	}
}
