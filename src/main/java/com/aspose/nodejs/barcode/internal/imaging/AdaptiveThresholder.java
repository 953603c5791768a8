/*
 * Turns a grayscale byte image into a black-and-white one by comparing each pixel with the mean of
 * the square window around it. binarize first has the nested builder fill a bitmap of per-column
 * sums over a vertical window of radius * 2 + 1 rows. It then runs run in parallel over contiguous
 * pixel chunks, and each chunk slides a running sum of those column sums along its rows. The stop
 * check is polled throughout, and if it fires binarize returns null instead of a partial result.
 * Output pixels are written only where they pass the test.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.parallel.ItemTask;
import com.aspose.nodejs.barcode.internal.parallel.TaskScheduler;
import com.aspose.nodejs.barcode.internal.parallel.WorkItem;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

public class AdaptiveThresholder implements ItemTask {
	private ByteBitmap source;
	private float factor;
	private int radius;
	private boolean inverted;
	private IntBitmap integral;
	private StopCheck token;
	private ByteBitmap result;
	public AdaptiveThresholder(ByteBitmap image, float factor, int radius, boolean inverted, StopCheck token) {
		this.source = image;
		this.factor = factor;
		this.radius = radius;
		this.inverted = inverted;
		this.token = token;
	}
	public ByteBitmap binarize() {
		if (token.check(false)) {
			return null;
		}
		result = new ByteBitmap(source.width, source.height);
		this.integral = new IntegralBuilder(source, radius, token).buildIntegral();
		// One worker per 50000 pixels, at least one; e.g. a 640x480 image (307200 pixels) gets 6.
		int cores = MathHelper.max(source.data.length / 50000, 1);
		TaskScheduler.instance.runLimited(cores, this);
		if (token.check(false)) {
			return null;
		}
		return result;
	}
	@Override
	public void run(WorkItem workItem) {
		// Pixels at or below this level are skipped and left unwritten: only 0 normally, 0 to 20
		// when inverted.
		int threshold = 0;
		if (inverted) {
			threshold = 20;
		}
		if (token.check(false)) {
			return;
		}
		// Ceil division makes the chunks cover every pixel; e.g. 10 pixels over 3 items gives len
		// 4 and chunks 0-3, 4-7 and 8-9.
		int len = source.data.length / workItem.count;
		if (source.data.length % workItem.count != 0) {
			len++;
		}
		int startInd = workItem.index * len;
		int stopInd = MathHelper.min(startInd + len, source.data.length);
		// Offsets from a source index to the integral entry in row y + radius, whose column sums
		// are centred on row y. forwIncrement reaches column x + radius, which enters the window,
		// and backIncrement reaches column x - radius - 1, which leaves it. Both rely on the
		// integral having the source's width.
		int forwIncrement = radius * source.width + radius;
		int backIncrement = radius * source.width - radius - 1;
		int filterSide = radius * 2 + 1;
		int fullFilterSq = filterSide * filterSide;
		// Seeds the running sum at the chunk's first pixel, which may lie mid-row.
		int curWindRes = windowSum(startInd - (startInd / source.width) * source.width, startInd / source.width);
		for (int ind = startInd; ind < stopInd; ind++) {
			int y = ind / source.width;
			int x = ind - y * source.width;
			// Sliding only works along a row, so the sum is rebuilt at each row start; the stop
			// check is also polled once per row here.
			if (x == 0) {
				if (token.check(false)) {
					return;
				}
				curWindRes = windowSum(x, y);
			} else {
				// Slide the window one pixel right: add the entering column, drop the leaving one.
				if (x + radius < integral.getWidth()) {
					curWindRes += integral.getValues()[ind + forwIncrement];
				}
				// A column leaves only once x - radius - 1 is a real column, so the index never
				// goes left of column 0.
				if (x > radius) {
					curWindRes -= integral.getValues()[ind + backIncrement];
				}
			}
			int curCol = source.data[ind];
			if ((curCol & 0xff) <= (threshold & 0xff)) {
				continue;
			}
			// Fully white pixels pass without computing the average; the -1 stored reads back as
			// 255 through the & 0xff masks used here.
			if ((curCol & 0xff) == 255) {
				result.data[ind] = -1;
				continue;
			}
			// Shrink the window area near the image edges.
			int filterSizeSq = fullFilterSq;
			int rectHeightW = filterSide;
			int rectWidthW = filterSide;
			// Near the top only rows 0 to y + radius exist, e.g. radius 2 and y 0 give 3 rows.
			// Near the bottom the rows are y - radius to height - 1, e.g. height 10, y 9 and
			// radius 2 give 3. The bottom case runs second and wins when both apply, and widths
			// follow the same rule.
			if (y < radius) {
				rectHeightW = y + MathHelper.min(source.height - y, radius) + 1;
				filterSizeSq = rectHeightW * rectWidthW;
			}
			if (y + radius >= source.height) {
				rectHeightW = source.height - y + MathHelper.min(radius, y);
				filterSizeSq = rectHeightW * rectWidthW;
			}
			if (x < radius) {
				rectWidthW = x + MathHelper.min(source.width - x, radius) + 1;
				filterSizeSq = rectHeightW * rectWidthW;
			}
			if (x + radius >= source.width) {
				rectWidthW = source.width - x + MathHelper.min(radius, x);
				filterSizeSq = rectHeightW * rectWidthW;
			}
			// Worked example with factor 0.5, pixel 120 and average 100: t becomes 20, then 20 /
			// 235 ≈ 0.085, then 1 + 0.5 * (0.085 - 1) ≈ 0.543. The bound 0.5 + 100 * 0.543 ≈ 54.8
			// is below 120, so the pixel turns white.
			float average = curWindRes / (float) (filterSizeSq);
			float t = (curCol & 0xff) - average;
			t = t / (255 - t);
			t = 1 + factor * (t - 1);
			if (0.5F + average * MathHelper.abs(t) < (curCol & 0xff)) {
				result.data[ind] = -1;
			}
		}
	}
	// Sum of the column sums in integral row (top + radius) over columns left - radius .. left + radius.
	private int windowSum(int left, int top) {
		int res = 0;
		int y = top + radius;
		// Columns outside the image are dropped, so sums at the left and right edges cover fewer
		// columns, matching the narrowed width in run. An index past the integral, e.g. top beyond
		// height - 1, throws IllegalArgumentException.
		int wLeft = MathHelper.max(0, left - radius) + y * integral.getWidth();
		int wRight = MathHelper.min(integral.getWidth() - 1, left + radius) + y * integral.getWidth();
		if (((wLeft < 0 || wLeft >= integral.getValues().length)
				|| (wRight < 0 || wRight >= integral.getValues().length))) {
			throw (new IllegalArgumentException());
		}
		for (int ind = wLeft; ind <= wRight; ind++) {
			res += integral.getValues()[ind];
		}
		return res;
	}
	// Builds per-column running sums over a vertical window of radius * 2 + 1 rows.
	private static class IntegralBuilder implements ItemTask {
		private ByteBitmap source;
		private int radius;
		private StopCheck token;
		private IntBitmap integral;
		public IntegralBuilder(ByteBitmap bmp, int rad, StopCheck token) {
			this.source = bmp;
			this.radius = rad;
			this.token = token;
		}
		public IntBitmap buildIntegral() {
			if (token.check(false)) {
				return null;
			}
			// The extra radius rows let row y + radius hold the window centred on y for every y up
			// to height - 1; row r holds source rows r - radius * 2 to r, clipped to the image.
			integral = new IntBitmap(source.width, source.height + radius);
			// Work is split by columns, each item owning a column range through all rows, so no
			// two items write the same entry.
			TaskScheduler.instance.runLimited(source.height, this);
			if (token.check(false)) {
				return null;
			}
			return integral;
		}
		@Override
		public void run(WorkItem workItem) {
			if (source.data.length == 0) {
				return;
			}
			// Same ceil division as in run, here over columns.
			int len = source.width / workItem.count;
			if (source.width % workItem.count != 0) {
				len++;
			}
			int startX = workItem.index * len;
			int stopX = MathHelper.min(startX + len, source.width);
			for (int x = startX; x < stopX; ++x) {
				integral.getValues()[x] = source.data[x] & 0xff;
			}
			if (token.check(false)) {
				return;
			}
			// Rows below radius * 2 + 1 are plain running sums of source rows 0 to y, since no row
			// has left the window yet; the bound also stops at the image's last row.
			for (int y = 1; y < MathHelper.min(radius * 2 + 1, integral.getHeight() - radius); ++y) {
				if (token.check(false)) {
					return;
				}
				int ind1 = y * integral.getWidth();
				int ind0 = ind1 - integral.getWidth();
				for (int x = startX; x < stopX; ++x) {
					integral.getValues()[ind1 + x] = integral.getValues()[ind0 + x] + (source.data[ind1 + x] & 0xff);
				}
			}
			// When the window is at least as tall as the image, rows height to radius * 2 copy the
			// full column total, and only later rows drop the row leaving at y - radius * 2 - 1.
			if (radius * 2 + 1 >= source.height) {
				for (int y = integral.getHeight() - radius; y < MathHelper.min(radius * 2 + 1,
						integral.getHeight()); ++y) {
					if (token.check(false)) {
						return;
					}
					int ind1 = y * integral.getWidth();
					int ind0 = ind1 - integral.getWidth();
					for (int x = startX; x < stopX; ++x) {
						integral.getValues()[ind1 + x] = integral.getValues()[ind0 + x];
					}
				}
				for (int y = MathHelper.max(radius * 2 + 1, integral.getHeight() - radius); y < integral
						.getHeight(); ++y) {
					if (token.check(false)) {
						return;
					}
					int ind1 = y * integral.getWidth();
					int ind0 = ind1 - integral.getWidth();
					int ind2 = ind1 - (radius * 2 + 1) * integral.getWidth();
					for (int x = startX; x < stopX; ++x) {
						integral.getValues()[ind1 + x] = integral.getValues()[ind0 + x] - (source.data[ind2 + x] & 0xff);
					}
				}
			} else {
				// Full windows add the entering row y and drop row y - radius * 2 - 1; e.g. radius
				// 1 makes row 5 hold rows 3 to 5.
				for (int y = radius * 2 + 1; y < integral.getHeight() - radius; ++y) {
					if (token.check(false)) {
						return;
					}
					int ind1 = y * integral.getWidth();
					int ind0 = ind1 - integral.getWidth();
					int ind2 = ind1 - (radius * 2 + 1) * integral.getWidth();
					for (int x = startX; x < stopX; ++x) {
						integral.getValues()[ind1 + x] = integral.getValues()[ind0 + x] + (source.data[ind1 + x] & 0xff)
								- (source.data[ind2 + x] & 0xff);
					}
				}
				// Rows at or past the image height have no entering row, so they only drop the
				// leaving one, shrinking the window toward the bottom edge.
				for (int y = MathHelper.max(radius * 2 + 1, integral.getHeight() - radius); y < integral
						.getHeight(); ++y) {
					if (token.check(false)) {
						return;
					}
					int ind1 = y * integral.getWidth();
					int ind0 = ind1 - integral.getWidth();
					int ind2 = ind1 - (radius * 2 + 1) * integral.getWidth();
					for (int x = startX; x < stopX; ++x) {
						integral.getValues()[ind1 + x] = integral.getValues()[ind0 + x] - (source.data[ind2 + x] & 0xff);
					}
				}
			}
		}
	}
}
