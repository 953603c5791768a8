/*
 * Recovers a symbol's codewords. buildErasureMatrix fills a rapNumber by sequence grid from the
 * neighbor segment groups, flattens it, and records each empty cell as an erasure; correctErasures
 * then looks up the error codeword count for the symbol size, runs Reed-Solomon decoding and keeps
 * the data codewords. Any failure yields null.
 */
package com.aspose.nodejs.barcode.internal.cluster;

import com.aspose.nodejs.barcode.internal.cluster2.Element2;
import com.aspose.nodejs.barcode.internal.cluster2.RowCandidate;
import com.aspose.nodejs.barcode.internal.cluster2.RowSegmentGroup;
import com.aspose.nodejs.barcode.internal.cluster2.Standard;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.reedsolomon.field.PrimeGenericGF;
import com.aspose.nodejs.barcode.internal.patterns.CodewordCapacity;
import com.aspose.nodejs.barcode.internal.patterns.PatternTables;
import com.aspose.nodejs.barcode.internal.composite.Pdf417Tables;
import com.aspose.nodejs.barcode.internal.reedsolomon.GaloisField;
import com.aspose.nodejs.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.nodejs.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class ErasureDecoder {

	public static IntList extractErasures(RowCandidate row) {
		Pair<IntList, IntList> pair = buildErasureMatrix(row);
		if (null == pair)
			return null;

		return correctErasures(row.type, row.rapNumber, row.sequence, pair.first, pair.second);
	}

	/**
	 * Rejects the input when the size is unknown (count 0 or less), when erasures outnumber error
	 * codewords, when the list is not longer than the erasures, or when it is not longer than the
	 * error codewords.
	 */
	protected static IntList correctErasures(Standard standard, int dX, int dY, IntList list, IntList erasures) {
		IntList newList = null;

		int codeWords = lookupCodewordCount(standard, dX, dY);
		if (codeWords <= 0)
			return null;

		if (codeWords < erasures.getCount())
			return null;

		if (list.getCount() <= erasures.getCount())
			return null;

		if (list.getCount() <= codeWords)
			return null;

		GaloisField main = PrimeGenericGF.getGf929();
		ReedSolomonDecoder decoder = new ReedSolomonDecoder(main);

		int[] intList = decoder.decodeWithErasures(list.toArray(), codeWords - 1, codeWords, erasures.toArray());

		if (null == intList)
			return null;

		// Keeps the first length minus codeWords entries and drops the trailing error codewords;
		// 20 decoded values with 8 error codewords give 12 data codewords.
		int[] result = new int[intList.length - codeWords];
		int y = 0;
		System.arraycopy(intList, y, result, 0, result.length);
		newList = new IntList(result);

		return newList;
	}

	/**
	 * Looks in the standard's own table for rows equal to dX and columns equal to dY and returns
	 * that entry's error codeword count; an unhandled standard or no match leaves -1.
	 */
	protected static int lookupCodewordCount(Standard standard, int dX, int dY) {
		int codeWords = -1;

		if (Standard.ISO_24728_Main == standard) {
			ObjectList<CodewordCapacity> dimensions = PatternTables.getEntries();

			Iterator<CodewordCapacity> enumerator = dimensions.getIterator();

			while (enumerator.hasNext())

			{
				CodewordCapacity table = enumerator.next();

				if (table.getRows() == dX && table.getColumns() == dY) {
					codeWords = table.getErrorCodewords();
					break;
				}
			}
		}

		if (Standard.ISO_24723_Composite == standard) {
			ObjectList<Pdf417Tables.Dimensions> dimensions = Pdf417Tables.getDimensions();

			Iterator<Pdf417Tables.Dimensions> enumerator = dimensions.getIterator();

			while (enumerator.hasNext()) {
				Pdf417Tables.Dimensions table = enumerator.next();

				if (table.getRows() == dX && table.getColumns() == dY) {
					codeWords = table.getErrorCodewords();
					break;
				}
			}
		}

		return codeWords;
	}

	protected static Pair<IntList, IntList> buildErasureMatrix(RowCandidate row) {
		IntList erasures = new IntList();
		IntList lindexs = new IntList();

		// Indexed as [rap position][sequence position]; cells that no neighbor fills stay null and
		// become erasures below.
		ScoredGroup[][] columns = new ScoredGroup[row.rapNumber][row.sequence];

		if (null != row.leftNeighbor) {
			int x = 0;
			ScoredGroup[] items = buildColumnErasures(row.leftNeighbor, false);

			for (int iColumn = 0; iColumn < row.sequence; iColumn++)
				columns[x][iColumn] = ScoredGroup.best(columns[x][iColumn], items[iColumn], 0);
		}

		if (null != row.rightNeighbor) {
			int x = row.rapNumber - 1;
			ScoredGroup[] items = buildColumnErasures(row.rightNeighbor, true);

			for (int iColumn = 0; iColumn < row.sequence; iColumn++)
				columns[x][iColumn] = ScoredGroup.best(columns[x][iColumn], items[iColumn], 0);
		}

		if (null != row.centralNeighbor) {
			// The central neighbor fills two positions: its left bounds go to 0 when rapNumber is
			// 3 and to 1 otherwise, and its right bounds go to rapNumber - 2, giving 0 and 1 for 3
			// raps, 1 and 2 for 4.
			ScoredGroup[] items = buildColumnErasures(row.centralNeighbor, true);
			int x = (3 == row.rapNumber) ? 0 : 1;

			for (int iColumn = 0; iColumn < row.sequence; iColumn++)
				columns[x][iColumn] = ScoredGroup.best(columns[x][iColumn], items[iColumn], 0);

			items = buildColumnErasures(row.centralNeighbor, false);
			x = row.rapNumber - 2;

			for (int iColumn = 0; iColumn < row.sequence; iColumn++)
				columns[x][iColumn] = ScoredGroup.best(columns[x][iColumn], items[iColumn], 0);
		}

		// Flattens sequence by sequence, so cell [r][s] lands at index s * rapNumber + r; an empty
		// cell gets a placeholder 0 and its index goes into erasures.
		for (int iColumn = 0; iColumn < row.sequence; iColumn++) {
			for (int iRow = 0; iRow < row.rapNumber; iRow++) {
				ScoredGroup node = columns[iRow][iColumn];

				if (null == node) {
					lindexs.add(0);
					erasures.add(lindexs.getCount() - 1);
				} else
					lindexs.add(node.start);
			}
		}

		return new Pair<IntList, IntList>(lindexs, erasures);
	}

	/**
	 * rear picks each segment's left bounds instead of its right; segments lacking that edge or
	 * whose symbol is not found in the layout are skipped, and groups at the same position are
	 * merged with ScoredGroup.best.
	 */
	protected static ScoredGroup[] buildColumnErasures(RowSegmentGroup neighbor, boolean rear) {
		ScoredGroup[] erasures = new ScoredGroup[neighbor.layout.rows];

		for (int i = 0; i < neighbor.segments.size(); i++) {
			Element2 row = neighbor.segments.get(i);

			ScoredGroup edge = rear ? row.leftBounds : row.rightBounds;
			if (null == edge)
				continue;

			int iColumn = neighbor.layout.lookupPosition(row.symbol.rnaIndex, -1);
			if (iColumn < 0)
				continue;

			erasures[iColumn] = ScoredGroup.best(edge, erasures[iColumn], 0);
		}

		return erasures;
	}
}
