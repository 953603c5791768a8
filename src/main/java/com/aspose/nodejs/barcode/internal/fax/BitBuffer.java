/*
 * Shared bit accumulator: bits are consumed from the low end by shifting, and bitCount tracks how
 * many are still valid.
 */
package com.aspose.nodejs.barcode.internal.fax;

abstract class BitBuffer {
	protected int bitCount;
	protected int bytePos;
	protected long bitBuffer;

	public int getBitCount() {
		return this.bitCount;
	}

	public void skipBits(int n) {
		this.bitBuffer >>= n;
		this.bitCount -= n;
	}

	public void alignToByte() {
		// Drops bitCount mod 8 bits, so 13 leaves 8.
		this.skipBits(this.bitCount - (this.bitCount & ~7));
	}

	public int peekBits(int n) {
		return (int)(this.bitBuffer & ((1 << n) - 1));
	}

	protected void clear() {
		this.bitCount = 0;
		this.bytePos = 0;
		this.bitBuffer = 0L;
	}
}
