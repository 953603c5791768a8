/*
 * Grid of bits stored as one BitArray per row. The first coordinate of set, unset, flip, get and
 * setValue selects the row, below height, and the second selects the column, below width. Only get
 * checks its bounds and returns false outside them; the others throw, either from the row array or
 * from BitArray.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.diagnostics.TraceLog;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

public class BitMatrix {
	private final int rows;
	private final int columns;
	private final BitArray[] bitArrays;

	public BitMatrix(int qty) {
		TraceLog.assertTrue(qty >= 1);
		this.columns = qty;
		this.rows = qty;
		this.bitArrays = new BitArray[qty];
		for (int i = 0; i < qty; i++) {
			this.bitArrays[i] = new BitArray(qty);
		}
	}

	public BitMatrix(int width, int height) {
		TraceLog.assertTrue((height >= 1) && (width >= 1));
		this.columns = width;
		this.rows = height;
		this.bitArrays = new BitArray[height];
		for (int i = 0; i < height; i++) {
			this.bitArrays[i] = new BitArray(width);
		}
	}

	/**
	 * One run-length list per row, each starting with the run of that row's first bit.
	 */
	public IntList[] toRunLengths() {
		IntList[] runlen = new IntList[this.rows];
		for (int i = 0; i < this.rows; i++) {
			runlen[i] = this.bitArrays[i].toRunLengths();
		}
		return runlen;
	}

	/**
	 * Each bit becomes one byte holding 0 or 1, indexed [row][column].
	 */
	public byte[][] toBytes() {
		byte[][] scanarray = new byte[this.rows][];
		for (int i = 0; i < this.rows; i++) {
			scanarray[i] = new byte[this.columns];
		}
		for (int i = 0; i < this.rows; i++) {
			for (int j = 0; j < this.columns; j++) {
				scanarray[i][j] = ((byte) (bitArrays[i].getBit2(j) ? 1 : 0));
			}
		}
		return scanarray;
	}

	public void set(int x, int y) {
		this.bitArrays[x].setBit(y, true);
	}

	public void unset(int x, int y) {
		this.bitArrays[x].setBit(y, false);
	}

	public void flip(int x, int y) {
		this.bitArrays[x].setBit(y, !this.bitArrays[x].getBit(y));
	}

	public int getHeight() {
		return this.rows;
	}

	public int getWidth() {
		return this.columns;
	}

	public boolean get(int m, int n) {
		if ((m >= 0) && (m < this.bitArrays.length) && (n >= 0) && (n < this.bitArrays[m].getSize())) {
			return this.bitArrays[m].getBit(n);
		}
		return false;
	}

	public void setValue(int m, int n, boolean value) {
		this.bitArrays[m].setBit(n, value);
	}

	/**
	 * True only for cells with a neighbour on every side, meaning dx in 1..height-2 and dy in
	 * 1..width-2, in the same row-then-column order as get.
	 */
	public boolean isInner(int dx, int dy) {
		return (dx > 0) && (dx + 1 < this.getHeight()) && (dy > 0) && (dy + 1 < this.getWidth());
	}
}
