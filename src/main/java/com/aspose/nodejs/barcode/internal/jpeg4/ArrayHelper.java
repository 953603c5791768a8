package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.collections.BitArray;

/**
 * Allocates the per-component tables that keep decoded coefficient blocks between scans.
 */
public final class ArrayHelper
{
	private ArrayHelper()
	{
	}

	/**
	 * Makes a table of rows by columns block slots, left empty, and one flag row per block row.
	 * Both results are handed back through the one-element arrays.
	 */
	public static void allocateTables(int rows, int columns, short[][][][] blocksOut, BitArray[][] flagsOut)
	{
		short[][][] blocks = new short[rows][columns][];
		BitArray[] flags = new BitArray[rows];
		for (int i = 0; i < rows; i++)
		{
			flags[i] = new BitArray(columns);
		}

		blocksOut[0] = blocks;
		flagsOut[0] = flags;
	}
}
