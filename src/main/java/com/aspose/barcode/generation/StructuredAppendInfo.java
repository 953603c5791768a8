package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.Bytes;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;

//
//	Options for encoding Structured Append QR code.
//
public class StructuredAppendInfo {
	// <summary>
	// Gets mode indicator for this QR symbol.
	// </summary>
	public byte getType() {
		return type;
	}

	public void setType(byte value) {
		type = value;
	}

	// <summary>
	// Gets the symbol position in symbol sequence.
	// </summary>
	public int getSequenceIndicator() {
		return sequenceIndicator;
	}

	// <summary>
	// Sets the symbol position in symbol sequence. Value should be between 0 and
	// 15.
	// </summary>
	// <exception cref="IllegalArgumentException">Throws when value is less
	// than 0 or higher than 15</exception>
	public void setSequenceIndicator(int value) {
		// Only 0 to 15 is accepted. Anything else throws and keeps the old indicator.
		if (value < 0 || value > 15)
			throw new IllegalArgumentException("SequenceIndicator value sholud be between 0 and 15.");
		sequenceIndicator = value;
	}

	private int sequenceIndicator;

	// <summary>
	// Gets total number of symbols in series.
	// </summary>
	public int getTotalCount() {
		return totalCount;
	}

	// <summary>
	// Sets total number of symbols in series. Value should be less or equal than
	// 16
	// </summary>
	// <exception cref="IllegalArgumentException">Throws when value is less
	// than 0 or higher than 16</exception>
	public void setTotalCount(int value) {
		// Only 0 to 16 is accepted, so a count of 0 also passes. Out-of-range values throw and
		// keep the old count.
		if (value < 0 || value > 16)
			throw new IllegalArgumentException("TotalCount value sholud be less or equal than 16.");
		totalCount = value;
	}

	private int totalCount;

	/**
	 * Uses the same multiply-and-add order as the QR options hash, so type, sequence and total
	 * must stay in this order.
	 */
	int computeHash() {
		final int factor = -1521134295;
		int hash = 318634489;
		hash = hash * factor + Bytes.toInt(getType());
		hash = hash * factor + IntFormatter.getHashCode(getSequenceIndicator());
		hash = hash * factor + IntFormatter.getHashCode(getTotalCount());
		return hash;
	}

	/**
	 * Package-private. Type, sequence indicator and total count start at zero.
	 */
	StructuredAppendInfo() {
	}

	private byte type;
}
