/*
 * Exposes a two-dimensional int array, either whole or one row at a time through fixed accessors
 * for rows 0 to 4.
 */
package com.aspose.nodejs.barcode.internal.model;

public class Histogram  extends Unit  {
	/**
	 * Null until setRows is called, so any row accessor used before then throws. If there are
	 * fewer than five rows, the accessors for the missing rows throw an index error.
	 */
	private int[][] rows;

	public final int[] getRow0() {
		return rows[0];
	}
	public final void setRow0(int[] value) {
		rows[0] = value;
	}

	public final int[] getRow1() {
		return rows[1];
	}
	public final void setRow1(int[] value) {
		rows[1] = value;
	}

	public final int[] getRow2() {
		return rows[2];
	}
	public final void setRow2(int[] value) {
		rows[2] = value;
	}

	public final int[] getRow3() {
		return rows[3];
	}
	public final void setRow3(int[] value) {
		rows[3] = value;
	}

	public final int[] getRow4() {
		return rows[4];
	}
	public final void setRow4(int[] value) {
		rows[4] = value;
	}

	public final int[][] getRows() {
		return this.rows;
	}
	public final void setRows(int[][] value) {
		this.rows = value;
	}
}
