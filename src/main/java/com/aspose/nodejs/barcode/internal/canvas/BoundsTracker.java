/*
 * Grows, over successive clips, the lowest row and the rightmost column of image pixels whose
 * value differs from the tracked color. right holds that row and bottom holds that column, both in
 * image coordinates and both -1 until the first hit. init reads a clip's pixels, scans for
 * candidates and skips clips that cannot change either extent; reset clears both.
 */
package com.aspose.nodejs.barcode.internal.canvas;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.OverflowException2;
import com.aspose.nodejs.barcode.internal.imaging2.RasterImage2;

public class BoundsTracker extends ScannerBase {
	BoundsTracker(RasterImage2 image, int color) {
		super(image, color);
	}

	private int right = -1;

	private int bottom = -1;

	@Override
	boolean isComplete() {
		return right != -1 && bottom != -1;
	}

	final int getRight() {
		return right;
	}

	final int getBottom() {
		return bottom;
	}

	@Override
	public void init(Rect clip) {
		// The clip lies inside the extents already known, so it cannot move either one.
		if (isComplete() && clip.getRight() <= bottom && clip.getBottom() <= right) {
			return;
		}

		int[] buffer = super.source.readPixelValues(clip.copy());
		int left = clip.getWidth() - 1;
		int top = 0;
		int firstRow = -1;
		int firstCol = -1;

		int row = clip.getHeight() - 1;
		int bufferWidth = clip.getWidth();

		if (!isComplete() || clip.getBottom() > right) {
			if (isComplete() && clip.getTop() < right) {
				top += (right - clip.getTop());
			}

			// The scan runs bottom-up and right-to-left, so the first hit gives the lowest
			// matching row and that row's rightmost match.
			for (; row >= top; row--) {
				for (int col = left; col >= 0; col--) {
					if (((buffer[(col + (row * bufferWidth))]) != super.color)) {
						firstRow = row;
						firstCol = col;
						break;
					}
				}

				if (firstRow != -1 || firstCol != -1) {
					break;
				}
			}
		}

		if (((firstCol == -1 || firstRow == -1) && firstRow != firstCol)) {
			throw new OverflowException2("Result is not valid, algorithm must be corrected");
		}

		// Rows above firstRow may hold matches farther right. A hit in row 0 already had its whole
		// row scanned, so this pass is skipped then.
		if (firstCol != -1 && firstRow > 0 && (!isComplete() || clip.getRight() > bottom)) {
			int currentBottom = firstCol + clip.getX();

			if (isComplete() && currentBottom < bottom) {
				firstCol += (bottom - currentBottom);
			}

			boolean found = false;

			for (int col = left; col > firstCol; col--) {
				for (int i = firstRow; i >= 0; i--) {
					if ((buffer[(col + (i * bufferWidth))]) != super.color) {
						firstCol = col;
						found = true;

						break;
					}
				}

				if (found) {
					break;
				}
			}
		}

		int newRight = firstCol + clip.getX();
		int newBottom = firstRow + clip.getY();

		if ((firstCol >= 0 && firstRow >= 0)) {
			if ((right == -1 || right < newBottom)) {
				right = newBottom;
			}

			if ((bottom == -1 || bottom < newRight)) {
				bottom = newRight;
			}
		}
	}

	@Override
	void reset() {
		right = -1;
		bottom = -1;
	}

}
