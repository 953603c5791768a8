/*
 * Holds the code-width state shared by the LZW encoders and decoders: the reserved clear and end
 * codes, the first free table code, the current width with its bit mask, and the table count at
 * which the width grows. Subclasses read the width and mask while packing or unpacking codes, call
 * resetCodeSize after a clear code and increaseCodeSize when their table reaches getCodeLimit, and
 * may override adjustLimit to shift that threshold.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;

abstract class LzwCodeBase
{
	public static final int maxValue = 255;

	// <summary>
	// Maximal LZW code size in bits
	// </summary>
	public static final int MAX_CODE_BITS = 12;

	private int initialBits;

	private final int clearCode;

	private final int endCode;

	private final int firstFreeCode;

	private final int extraBits;

	private int codeBits;

	private int codeLimit;

	private int codeMask;

	protected LzwCodeBase(int tableBits, int extraBitsCount)
	{
		// Together with the later check for values below 2, only a tableBits of 2 to 8 is
		// accepted.
		if (tableBits > 8)
		{
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too big code size. The maximal allowed is 8 bits.");
		}
		else if (tableBits < 1)
		{
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 1 bit.");
		}

		initialBits = tableBits;
		if (initialBits == 1)
		{
			initialBits = 2;
		}

		if (tableBits + 1 > MAX_CODE_BITS)
			throw new ArgumentOutOfRangeException("tableBitsSize", StringUtil.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[] { Integer.valueOf(MAX_CODE_BITS) }));
		if (tableBits < 2)
			throw new ArgumentOutOfRangeException("tableBitsSize", "Too small code size. The minimal allowed is 2 bits.");

		// For tableBits 8 this gives codeBits 9, codeMask 511, clearCode 256, endCode 257 and
		// firstFreeCode 258; codes below clearCode stand for single byte values.
		codeBits = tableBits + 1;
		codeMask = (1 << codeBits) - 1;
		clearCode = (1 << tableBits);
		endCode = clearCode + 1;
		firstFreeCode = endCode + 1;
		extraBits = extraBitsCount;
	}

	public final int getExtraBits()
	{
		return extraBits;
	}

	public final int getEndCode()
	{
		return endCode;
	}

	public final int getClearCode()
	{
		return clearCode;
	}

	public final int getFirstFreeCode()
	{
		return firstFreeCode;
	}

	public final int getInitialBits()
	{
		return initialBits;
	}

	protected final int getCodeBits()
	{
		return codeBits;
	}

	/**
	 * Accepts widths from 2 to 12 bits; the mask is rebuilt only when the width changes, so it
	 * always matches codeBits.
	 */
	protected final void setCodeBits(int value)
	{
		if (value > MAX_CODE_BITS)
		{
			throw new ArgumentOutOfRangeException("value", StringUtil.format("Too big code size. The maximal allowed is {0} bits. LZW does not allow compression sizes to be greater than {0} bits", new Object[] { Integer.valueOf(MAX_CODE_BITS) }));
		}
		else if (value < 2)
		{
			throw new ArgumentOutOfRangeException("value", "Too small code size. The minimal allowed is 2 bits.");
		}

		if (codeBits != value)
		{
			codeBits = value;
			codeMask = (1 << codeBits) - 1;
		}

	}

	protected final int getCodeMask()
	{
		return codeMask;
	}

	protected final int getCodeLimit()
	{
		return codeLimit;
	}

	/**
	 * The limit is how many table codes fit at the current width beyond the reserved ones, passed
	 * through adjustLimit; for 9 bits and firstFreeCode 258 it is 512 - 258 = 254, or 253 where a
	 * subclass subtracts one.
	 */
	protected final void updateCodeLimit()
	{
		codeLimit = adjustLimit((1 << getCodeBits()) - getFirstFreeCode());
	}

	protected final void resetCodeSize()
	{
		int newCodeSize = getInitialBits() + 1;
		if (newCodeSize > MAX_CODE_BITS)
		{
			newCodeSize = MAX_CODE_BITS;
		}

		setCodeBits(newCodeSize);
		codeLimit = adjustLimit((1 << getCodeBits()) - getFirstFreeCode());
	}

	protected int adjustLimit(int currentLimit)
	{
		return currentLimit;
	}

	/**
	 * Once the width is 12 it stays 12, and only the limit is recomputed.
	 */
	protected final void increaseCodeSize()
	{
		int newCodeSize = getCodeBits() + 1;
		if (newCodeSize > MAX_CODE_BITS)
		{
			newCodeSize = MAX_CODE_BITS;
		}

		setCodeBits(newCodeSize);
		codeLimit = adjustLimit((1 << getCodeBits()) - getFirstFreeCode());
	}
}
