/*
 * Reads 25 Int32 values in row-major order into a 5 by 5 grid set as the rows of a Histogram.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Histogram;

public class MatrixReader2
{

	public static Histogram read(BinaryReader reader)
	{
		Histogram histogram = new Histogram();
		int[][] rows = new int[5][];

		// The outer index picks the row and the inner the column, so the first five values in the
		// stream form rows[0].
		for (int dy = 0; dy < 5; dy++)
		{
			int[] row = new int[5];
			for (int dx = 0; dx < 5; dx++)
			{
				int item = reader.readInt32();
				row[dx] = item;
			}
			rows[dy] = row;
		}
		histogram.setRows(rows);
		return histogram;
	}
}
