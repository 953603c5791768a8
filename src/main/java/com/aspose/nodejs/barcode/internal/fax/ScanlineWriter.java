/*
 * Turns decoded runs into pixels in an int buffer, keeping only the reference codec's window: rows
 * from its top, columns from left to right. extendRun paints runs, endRun closes a row and fills
 * rows up to a target, and decodeRow switches buffers and replays the current row.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;

public class ScanlineWriter extends RunState {
	private final int minLength;
	private final int minPos;
	private final int maxPos;
	private final int width;
	private int rowIndex;
	private int pos;
	private int target;
	private int[] row;
	private ImageCodec refBuffer = new ImageCodec();

	private int index;
	private int fill;

	public ScanlineWriter(ImageCodec reference, int width, int rowIndex, boolean whiteFirst) {
		super(width, whiteFirst);

		this.width = width;

		this.minLength = reference.getTop();
		this.minPos = reference.getLeft();
		this.maxPos = reference.getRight();

		this.rowIndex = rowIndex;

		this.fill = this.colors[0];
	}

	public boolean isAtStart() {
		return this.pos == 0;
	}

	public boolean isFull() {
		return this.pos >= this.width;
	}

	public boolean hasMore() {
		return this.index < this.row.length;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void decodeRow(int[] buffer, ImageCodec codec) {
		this.row = buffer;
		codec.copyTo(this.refBuffer);

		this.index = 0;

		this.fillToTarget();

		// Replays only when the row in progress is the codec's top row and already runs past its
		// left edge.
		if (this.rowIndex != codec.getTop() || this.pos <= codec.getLeft())
			return;

		int minPosition = codec.getLeft();
		int sum = 0;
		int remaining = this.row.length - this.index;
		// With runs 3, 4, left 2 and pos 7 it writes 1 pixel of colors[0], then 4 of colors[1],
		// then stops.
		for (int i = 0; i < this.runs.length; i++) {
			int run = this.runs[i];
			int posInRun = sum + run;

			if (run > 0 && posInRun > minPosition) {
				int count = MathHelper.min(posInRun - minPosition, remaining);

				int color = this.colors[i % 2];
				for (int j = 0; j < count; j++)
					this.row[this.index++] = color;

				remaining -= count;
				if (remaining <= 0)
					return; // We have filled the row!

				minPosition = posInRun;
			}

			sum += run;

			if (posInRun == this.pos)
				break;
		}
	}

	public void nextRow() {
		this.rowIndex++;
		this.pos = 0;
		this.colorIndex = 0;
		this.runs = new int[this.runs.length];
		this.runCount = 0;
	}

	public void endRun(int rows, int fill) {

		this.runs[this.runCount] += this.width - this.pos;

		this.fill = fill;
		this.target = rows;
		this.fillToTarget();
	}

	public void extendRun(int delta) {

		// Clips the stored run to the row, though pos advances by the full delta.
		this.runs[this.runCount] += MathHelper.min(delta, this.width - this.pos);

		if (delta > 0) {
			if (this.rowIndex >= this.minLength) {
				// Overlap of [pos, pos+delta) with [minPos, maxPos): pos 10, delta 20 and window
				// 15 to 25 give 10.
				int count = MathHelper.min(delta + this.pos, this.maxPos) - MathHelper.max(this.pos, this.minPos);
				count = MathHelper.min(this.row.length - this.index, count);

				if (count > 0) {
					int color = this.colors[this.colorIndex];

					int endIndex = this.index + count;
					while (this.index < endIndex)
						this.row[this.index++] = color;
				}
			}
			this.pos += delta;
		}
	}

	private void fillToTarget() {
		if (this.rowIndex >= this.target)
			return;

		int minLength = this.refBuffer.getTop();

		// Pixels in all window rows from top up to target, minus those written; rowIndex and pos
		// are then derived back from index.
		int count = (this.target - minLength) * (this.maxPos - this.minPos) - this.index;
		count = MathHelper.min(count, this.row.length - this.index);

		for (int i = 0; i < count; i++)
			this.row[this.index++] = this.fill;

		this.rowIndex = this.index / (this.maxPos - this.minPos) + minLength;
		this.pos = this.index % (this.maxPos - this.minPos) + this.refBuffer.getLeft();

		// Ending exactly at the target row's start is recorded as the end of the previous row
		// instead: top 0, window 0 to 10, target 2 and index 20 give row 1, pos width.
		if (this.pos == 0 && this.target == this.rowIndex) {
			this.rowIndex--;
			this.pos = this.width;
			this.fill = this.colors[0];
		}
	}
}
