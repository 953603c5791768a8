/*
 * Fixed-length bit vector packed 32 bits per int, with bit i stored in word i/32 at position i%32.
 * Every single-bit access is range-checked and throws ArgumentOutOfRangeException outside
 * 0..size-1. toRunLengths turns the bits into lengths of alternating runs, and setSize grows or
 * shrinks the storage while zeroing bits that become newly visible.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

import java.util.Arrays;

public class BitArray {
	private int[] bits;
	private int size;
	private static final int BLOCK_LIMIT = 256;

	public BitArray(int length) {
		this(length, false);
	}

	public BitArray(int length, boolean defvalue) {
		if (length < 0)
			throw new ArgumentOutOfRangeException("length");
		// Word count rounds up, so a length of 33 needs (33+31)/32 = 2 ints. When defvalue is
		// true, the padding bits above size in the last word are set as well.
		this.bits = new int[(length + 31) / 32];
		this.size = length;

		int setvalue = defvalue ? -1 : 0;
		for (int i = 0; i < this.bits.length; i++) {
			this.bits[i] = setvalue;
		}
	}

	/**
	 * The first run is the run of bit 0, whatever its value; for bits 0,0,1,1,1,0 the list is
	 * 2,3,1. A zero-length array gives an empty list.
	 */
	public IntList toRunLengths() {
		IntList runlen = new IntList();
		if (this.getSize() > 0) {
			boolean prev = false;
			int sh = 0;
			runlen.add(Integer.valueOf(1));
			prev = this.getBit(0);
			for (int i = 1; i < this.getSize(); i++) {
				if (this.getBit(i) == prev) {
					runlen.set(sh, Integer.valueOf(((Integer) runlen.get(sh)).intValue() + 1));
					continue;
				}
				sh++;
				runlen.add(Integer.valueOf(1));
				prev = this.getBit(i);

			}
		}
		return runlen;
	}

	public boolean getBit(int i) {
		return this.getBit2(i);
	}

	public void setBit(int i, boolean b) {
		this.setBit2(i, b);
	}

	public boolean getBit2(int i) {
		if ((i >= 0) && (i < this.size)) {
			return (this.bits[(i / 32)] & 1 << i % 32) != 0;
		}
		throw new ArgumentOutOfRangeException("index");
	}

	public void setBit2(int i, boolean b) {
		if ((i >= 0) && (i < this.size)) {
			if (b) {
				this.bits[(i / 32)] |= 1 << i % 32;
			} else {
				// XOR with all ones inverts the single-bit mask, so only bit i%32 of the word is
				// cleared.
				this.bits[(i / 32)] &= (1 << i % 32 ^ 0xFFFFFFFF);
			}
		} else {
			throw new ArgumentOutOfRangeException("index");
		}
	}

	/**
	 * When b is true, the padding bits of the last word above size are set too; setSize clears
	 * them again if the array later grows.
	 */
	public void fill(boolean b) {
		int setvalue = b ? -1 : 0;
		int rNum = (this.size + 31) / 32;
		for (int i = 0; i < rNum; i++) {
			this.bits[i] = setvalue;
		}
	}

	public int getSize() {
		return this.size;
	}

	public void setSize(int value) {
		int oLen = 0;
		if (value < 0)
			throw new ArgumentOutOfRangeException("value");
		// oLen is the number of bits that keep their values, the smaller of the old and new size.
		oLen = value > this.size ? this.size : value;
		int newLen = (value + 31) / 32;
		// Storage is reallocated when growing past its capacity, or when a shrink leaves more than
		// 256 spare words; smaller shrinks keep the array.
		if ((newLen > this.bits.length) || (newLen + 256 < this.bits.length)) {
			int[] newBits = new int[newLen];
			System.arraycopy(this.bits, 0, newBits, 0, newLen > this.bits.length ? this.bits.length : newLen);
			this.bits = newBits;
		}
		// When growing, bits from oLen upward are zeroed. For example, with oLen 40 and value 100:
		// loff = 1 and ons = 8, so word 1 keeps bits 0–7, and words 2 and 3 are cleared, since
		// newLen is 4. With oLen 0, loff is -1 and the fill starts at word 0.
		if (value > oLen) {
			int loff = (oLen + 31) / 32 - 1;
			int ons = oLen % 32;
			if (ons > 0) {
				this.bits[loff] &= (1 << ons) - 1;
			}
			Arrays.fill(this.bits, loff + 1, loff + 1 + (newLen - loff - 1), 0);
		}
		this.size = value;
	}

	public int getLength() {
		return this.size;
	}
}
