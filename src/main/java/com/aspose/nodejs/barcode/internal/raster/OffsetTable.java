/*
 * Stores offsets 0, delta, 2*delta and so on, with the last of count+1 slots set to length.
 */
package com.aspose.nodejs.barcode.internal.raster;

public class OffsetTable {
	private final int[] offsets;

	public OffsetTable(int length, int count, int delta) {
		offsets = new int[count + 1];

		for (int i = 0; i < count; i++)
			offsets[i + 1] = offsets[i] + delta;

		// Length 100, count 3 and delta 40 give 0, 40, 80, 100.
		offsets[offsets.length - 1] = length;
	}

	public int size() {
		return this.offsets.length;
	}

	public int offsetAt(int index) {
		return this.offsets[index];
	}

	public int findIndex(int offset) {

		int rightIndex = this.offsets.length;
		int leftIndex = 0;
		int middleIndex = 0;
		// Binary search for the slot whose offset is the greatest not above the given one; 50 in
		// the example gives 1, 100 gives 3.
		while (rightIndex - leftIndex > 1) {
			middleIndex = (rightIndex + leftIndex) >> 1;

			if (offset == this.offsets[middleIndex]) {
				leftIndex = middleIndex;
				break;
			}

			if (offset < this.offsets[middleIndex])
				rightIndex = middleIndex;
			else
				leftIndex = middleIndex;
		}

		return leftIndex;
	}
}
