package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads rows, columns and diagonal bands into new bitmaps padded with oobWhite, and works on
 * run-length rows.
 */
public class MatrixUtil {
	/**
	 * Extracts a band along the diagonal running down and to the right from
	 * (cx, cy); pixels outside the source are filled with oobWhite.
	 */
	public static ByteBitmap extractWindow(ByteBitmap src, int cx, int cy, int radius, byte oobWhite) {

		if (cx < 0 || src.width <= cx) {
			throw new ArgumentException("Incorrect X coord");

		}
		if (cy < 0 || src.height <= cy) {
			throw new ArgumentException("Incorrect Y coord");

		}
		// Width is the number of diagonal steps that stay inside the source. Height is 2 * radius
		// + 1, so the diagonal itself lands in row radius.
		ByteBitmap bw = new ByteBitmap(MathHelper.min(src.width - cx, src.height - cy),
				2 * radius + 1);
		int w = bw.width;
		int sw = src.width;
		byte[] data = bw.data;
		byte[] sdata = src.data;
		for (int j = 0; j < bw.height; j++) {
			for (int i = 0; i < bw.width; i++) {
				int y = cy + i;
				// Row j is shifted sideways by j - radius. Example: cx = 2, cy = 0, radius = 1, i
				// = 3, j = 0 reads source (4, 3).
				int x = cx + i - radius + j;
				if ((x < 0 || src.width <= x) || (y < 0 || src.height <= y)) {
					data[j * w + i] = oobWhite;
				} else {
					data[j * w + i] = sdata[y * sw + x];
				}
			}
		}
		return bw;
	}

	/**
	 * Extracts a band along the diagonal running down and to the left from
	 * (cx, cy); pixels outside the source are filled with oobWhite.
	 * 
	 * @param src      source bitmap
	 */

	public static ByteBitmap extractWindowMirrored(ByteBitmap src, int cx, int cy, int radius, byte oobWhite) {

		if (cx < 0 || src.width <= cx) {
			throw new ArgumentException("Incorrect X coord");

		}
		if (cy < 0 || src.height <= cy) {
			throw new ArgumentException("Incorrect Y coord");

		}
		// Going left, the diagonal leaves the source after cx + 1 steps or at the bottom edge,
		// whichever comes first.
		ByteBitmap bw = new ByteBitmap(MathHelper.min(cx + 1, src.height - cy),
				2 * radius + 1);
		int w = bw.width;
		int sw = src.width;
		byte[] data = bw.data;
		byte[] sdata = src.data;
		for (int j = 0; j < bw.height; j++) {
			for (int i = 0; i < bw.width; i++) {
				int y = cy + i;
				int x = cx - i - radius + j;
				if ((x < 0 || src.width <= x) || (y < 0 || src.height <= y)) {
					data[j * w + i] = oobWhite;
				} else {
					data[j * w + i] = sdata[y * sw + x];
				}
			}
		}

		return bw;
	}

	/**
	 * One output pixel per point, in list order. Points outside ishn read as oobWhite.
	 */
	public static ByteBitmap gatherPoints(ByteBitmap ishn, List<Point2> pnts, byte oobWhite) {
		ByteBitmap rez = new ByteBitmap(pnts.size(), 1);
		byte[] data = ishn.data;
		byte[] rdata = rez.data;
		for (int i = 0; i < pnts.size(); i++) {
			int x = pnts.get(i).getX();
			int y = pnts.get(i).getY();
			if (0 <= x && 0 <= y && ishn.width > x && ishn.height > y) {
				rdata[i] = data[y * ishn.width + x];
			} else {
				rdata[i] = oobWhite;
			}
		}
		return rez;
	}

	public static ByteBitmap extractRowPadded(ByteBitmap src, int y, int radius, byte oobWhite) {
		return extractRowRange(src, y, 0, src.width - 1, radius, oobWhite);
	}

	public static ByteBitmap extractRowRange(ByteBitmap src, int y, int xStart, int xEnd, int radius, byte oobWhite) {
		if (y < 0 || src.height <= y) {
			throw new ArgumentException("Incorrect Y coord");
		}

		// The range is clamped into the source. An inverted range still yields one column.
		if (xStart < 0)
			xStart = 0;
		if (src.width <= xEnd)
			xEnd = src.width - 1;
		if (xEnd < xStart)
			xEnd = xStart;
		ByteBitmap bw = new ByteBitmap(xEnd - xStart + 1, 2 * radius + 1);
		int w = bw.width;
		int sw = src.width;
		byte[] data = bw.data;
		byte[] sdata = src.data;
		// Output row i + radius holds source row y + i. Rows above or below the source are filled
		// with oobWhite.
		for (int i = -radius; i <= radius; i++) {
			int ty = i + y;
			if (0 <= ty && src.height > ty) {
				int sp = ty * sw;
				int bp = (i + radius) * w;
				for (int x = xStart; x <= xEnd; x++) {
					data[bp + x - xStart] = sdata[sp + x];
				}
			} else {
				int bp = (i + radius) * w;
				for (int x = xStart; x <= xEnd; x++) {
					data[bp + x - xStart] = oobWhite;
				}
			}
		}
		return bw;
	}

	/**
	 * Extracts full column from bitmap using column x and radius - padding column If
	 * column x is less than 0 or greater or equal to width - exception raised If
	 * radius is 0 then the resulting bitmap is a single row, as wide as the
	 * bitmap is high
	 */

	public static ByteBitmap extractColumnPadded(ByteBitmap src, int x, int radius, byte oobWhite) {
		return extractColumnRange(src, x, 0, src.height - 1, radius, oobWhite);
	}

	/**
	 * Extracts full column from bitmap using column x and radius - padding column If
	 * column x is less than 0 or greater or equal to width - exception raised If
	 * radius is 0 then the resulting bitmap is a single row, (yEnd - yStart) + 1
	 * pixels wide
	 */
	public static ByteBitmap extractColumnRange(ByteBitmap src, int x, int yStart, int yEnd, int radius,
			byte oobWhite) {
		if (x < 0 || src.width <= x) {
			throw new ArgumentException("Incorrect X coord");
		}

		if (yStart < 0)
			yStart = 0;
		if (src.height <= yEnd)
			yEnd = src.height - 1;
		if (yEnd < yStart)
			yEnd = yStart;

		// The result is transposed: its width runs along the column.
		ByteBitmap bw = new ByteBitmap(yEnd - yStart + 1, 2 * radius + 1);
		int w = bw.width;
		int sw = src.width;
		byte[] data = bw.data;
		byte[] sdata = src.data;

		for (int i = 0; i < bw.height; i++) {
			for (int j = 0; j < bw.width; j++) {
				// Output row i reads source column x + i - radius, and output column j reads
				// source row yStart + j. Example: x = 5, radius = 2, yStart = 10: cell j = 3, i =
				// 0 reads (3, 13).
				int read_x = x + i - radius;
				if (0 <= read_x && src.width > read_x) {
					data[i * w + j] = sdata[(j + yStart) * sw + read_x];
				} else {
					data[i * w + j] = oobWhite;
				}
			}
		}
		return bw;
	}

	/**
	 * Run-length encodes a row; every non-zero value becomes a 0xFF run
	 */

	public static List<Run> runLengthEncode(byte[] b) {
		if (b == null)
			return new ArrayList<Run>();
		if (b.length <= 0)
			return new ArrayList<Run>();

		List<Run> rle = new ArrayList<Run>();

		// Runs split wherever the byte changes, so differing non-zero neighbours give separate
		// 0xFF runs. Example: {0, 0, 5, 7} gives (0, len 2, at 0), (0xFF, 1, 2), (0xFF, 1, 3).
		int val = (int) b[0];
		int s = 0;
		for (int i = 1; i < b.length; i++) {
			if (val != (int) b[i]) {
				if (val == 0)
					rle.add(new Run((byte) 0, i - s, s));
				else
					rle.add(new Run((byte) 0xFF, i - s, s));
				val = (int) b[i];
				s = i;
			}
		}
		if (val == 0)
			rle.add(new Run((byte) 0, b.length - s, s));
		else
			rle.add(new Run((byte) 0xFF, b.length - s, s));

		return rle;
	}

	public static byte[] getRow(ByteBitmap bmp, int row) {
		byte[] rowRez = new byte[bmp.width];
		// Rows past the end are clamped to the last row.
		if (bmp.height <= row)
			row = bmp.height - 1;
		byte[] pixels = bmp.data;

		int width = bmp.width;
		for (int i = 0; i < rowRez.length; i++) {
			rowRez[i] = pixels[row * width + i];
		}
		return rowRez;
	}

	/**
	 * Merges black runs between shorter white runs and whites between shorter
	 * blacks
	 * 
	 * @param minSkipLength runs of skipColor not longer than this are merged
	 */
	public static List<Run> mergeShortRuns(List<Run> runs, byte skipColor, int minSkipLength) {
		// Needs at least one run, with alternating colours. A short skipColor run and the run
		// after it fold into the previous result run, whose length grows while its start stays.
		// Example: white 5, black 1, white 4, with black and minSkipLength 2, gives white 10. The
		// result shares Run objects with runs, so lengths change in place.
		List<Run> rez = new ArrayList<Run>();
		rez.add(runs.get(0));
		int r = 1;
		while (r < runs.size() - 1) {
			Run mid = runs.get(r);
			if (mid.value == skipColor && mid.length <= minSkipLength) {
				int index = rez.size() - 1;
				rez.get(index).length += mid.length;
				rez.get(index).length += runs.get(r + 1).length;
				r += 2;
			} else {
				rez.add(runs.get(r));
				r++;
			}
		}
		// check one edge run added or not
		if (rez.get(rez.size() - 1).value != runs.get(runs.size() - 1).value) {
			rez.add(runs.get(runs.size() - 1));
		}
		return rez;
	}

	/**
	 * Flips rle array relative to line x=totalLength/2
	 * 
	 * @return new array
	 */

	public static List<Run> reverseRuns(List<Run> runs, int totalLength) {
		List<Run> rez = new ArrayList<Run>(runs.size());
		int rlen = totalLength;
		for (int i = 0; i < runs.size(); i++) {
			Run r = new Run(runs.get(runs.size() - 1 - i));
			// Example: with totalLength 10, a run at start 2 of length 3 covers 2..4 and moves to
			// start 5, covering 5..7.
			r.start = rlen - (r.start + r.length);
			rez.add(r);
		}

		return rez;
	}

	/**
	 * Oversmooth rle representation
	 * 
	 * @return new array
	 */

	public static List<Run> smoothRuns(List<Run> runs, int minLength, boolean copy) {
		// Without copy, merging changes the caller's Run lengths. Short white runs are merged
		// before short black runs.
		List<Run> rez = runs;
		if (copy) {
			rez = copyRuns(runs);
		}
		rez = mergeShortRuns(rez, (byte) 0xFF, minLength);
		rez = mergeShortRuns(rez, (byte) 0, minLength);
		return rez;
	}

	/**
	 * Finds the index of a match whose start and end lie within tol of newMatch,
	 * or -1
	 */

	public static int findMatchIndex(List<PatternMatch> matches, PatternMatch newMatch, int tol) {
		// Returns the first match within tol, not the closest.
		for (int i = 0; i < matches.size(); i++) {
			PatternMatch c = matches.get(i);
			if (MathHelper.abs(c.end - newMatch.end) <= tol && MathHelper.abs(c.start - newMatch.start) <= tol) {
				return i;
			}
		}

		return -1;

	}

	public static List<Run> copyRuns(List<Run> runs) {
		List<Run> rez = new ArrayList<Run>();
		for (int i = 0; i < runs.size(); i++)
			rez.add(new Run(runs.get(i)));
		return rez;
	}

	// build bitmap [n x 1] from layered rle array - merge and paint physically
	public static ByteBitmap runsToMatrix(List<Run> runs, byte pad) {
		// Width reaches the furthest run end. Gaps keep pad, and later runs overwrite earlier ones
		// where they overlap. The result is one row high.
		int bwidth = runs.get(0).start + runs.get(0).length;
		for (int i = 1; i < runs.size(); i++) {
			if (bwidth < (runs.get(i).start + runs.get(i).length)) {
				bwidth = (runs.get(i).start + runs.get(i).length);
			}
		}
		return runsToColumn(runs, bwidth, pad);
	}

	public static ByteBitmap runsToColumn(List<Run> runs, int bwidth, byte pad) {

		ByteBitmap rez = new ByteBitmap(bwidth, 1, pad);
		byte[] pixels = rez.data;
		for (int i = 0; i < runs.size(); i++) {

			Run run = runs.get(i);

			int start = run.start;
			byte color = run.value;
			for (int j = 0; j < run.length; j++) {
				pixels[start + j] = color;
			}
		}
		return rez;
	}

	public static class Run {

		public int length;
		public int start;
		public byte value;

		public Run(byte value, int length, int start) {
			this.value = value;
			this.length = length;
			this.start = start;
		}

		/**
		 * Copy constructor
		 */
		public Run(Run orig) {
			this.value = orig.value;
			this.length = orig.length;
			this.start = orig.start;
		}

	}

	static class PatternMatch {

		public PatternMatch() {
			score = 1;
			this.value = 0;
			this.start = this.end = 0;

		}

		/**
		 * Copy constructor
		 */
		public PatternMatch(PatternMatch orig) {
			this.score = orig.score;
			this.value = orig.value;
			this.start = orig.start;
			this.end = orig.end;

		}

		public float score;
		public byte value;
		public int start, end;
	}

	/**
	 * Inner function to match list of rel bars width to the patterns represented by
	 * set of byte values
	 * 
	 * @param runs       contains rle array
	 * @param start      the first bar in runs array to match
	 * @param pattern    expected relative values to compare ratios against, read
	 *                   as unsigned bytes
	 * @param total      total values
	 * @param maxError   max absolute error
	 * @param minimalLen minimum score
	 * @return the match with its score, or null if there are too few runs or the
	 *         error is too large
	 */
	public static PatternMatch matchPattern(List<Run> runs, int start, byte[] pattern, float total, float maxError,
			float minimalLen) {
		float score = 0;
		PatternMatch mrez = null;

		if (runs.size() < (start + pattern.length)) {
			// finished or not enough elements
			return mrez;
		}
		int sum_r = 0;
		for (int i = 0; i < pattern.length; i++) {
			sum_r += runs.get(i + start).length;
		}
		score = 0;
		// Runs are scaled so their lengths sum to total, then compared with pattern. Example:
		// pattern {1, 1, 3}, total 5, lengths 2, 2, 6 give scale 0.5, scaled 1, 1, 3, error 0 and
		// score 1.
		float bwtry = total / ((float) sum_r);
		float err = 0;
		for (int i = 0; i < pattern.length; i++) {
			float error_d_abs = MathHelper.abs(((float) (pattern[i] & 0xFF)) - ((float) runs.get(i + start).length) * bwtry);
			err += error_d_abs;
			// One element off by more than maxError rejects the match, whatever the summed error.
			if (maxError < error_d_abs) {
				return null;
			}
		}

		score = (total - err) / total;

		if (score < minimalLen) {
			return null;
		}
		mrez = new PatternMatch();
		mrez.value = (runs.get(start).value);
		mrez.score = score;
		mrez.start = runs.get(start).start;
		int endi = start + pattern.length - 1;
		// end is inclusive: the last pixel of the last matched run.
		mrez.end = runs.get(endi).start + runs.get(endi).length - 1;
		return mrez;
	}

}
