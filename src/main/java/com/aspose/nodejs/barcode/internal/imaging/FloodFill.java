/*
 * Grows labelled wavefronts over bitmaps in place. zeroBytes builds a mask where 0 marks the
 * pixels that can be filled. The three spread methods then run a breadth-first expansion from seed
 * points. Each ring of newly reached zero pixels gets the next label, so a label records the
 * distance from the seeds, and any non-zero pixel acts as a wall. The spread methods share one
 * loop over different pixel and point types, and each returns the number of seed and filled
 * points.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.nodejs.barcode.internal.bitmap.IntBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.points.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class FloodFill {
	/**
	 * Pixels equal to maxErrorScore become 0, the value the spread methods fill. Every other pixel
	 * is left as the bitmap was built with the -1 argument, so it blocks spreading. One index
	 * serves both arrays because both bitmaps have the same width and height.
	 */
	public static ByteBitmap2 zeroBytes(ByteBitmap src, byte maxErrorScore) {
		byte[] srcPixels = src.data;
		ByteBitmap2 newBm = new ByteBitmap2(src.width, src.height, (byte)-1);
		byte[] resultPixels = newBm.getPixels();
		for (int i = 0; i < srcPixels.length; i++) {
			if (srcPixels[i] == maxErrorScore) {
				resultPixels[i] = 0;
			}
		}
		return newBm;
	}

	/**
	 * Seeds are counted, but their own pixels are not relabelled by the walk. The first ring of
	 * zero neighbours gets label, the second gets label+1, and so on. Seeds must lie inside the
	 * bitmap: offsets are only clipped at the borders, not checked.
	 */
	public static int spreadLabels(IntBitmap bitmap, List<Point2> marks, int label, boolean fillDiag, List<Point2> where,
			int minSize) {
		// starting set
		List<Point2> window = new ArrayList<Point2>(marks);
		int pixelsFilled = 0;
		while (0 < window.size()) {
			// The count includes the seeds. For example, one seed in an open area with
			// four-neighbour filling adds 1, then 4, then 8.
			pixelsFilled += window.size();
			// collect the current ring while where holds no more than minSize points
			if (null != where && where.size() <= minSize) {
				where.addAll(window);
			}
			List<Point2> ring = new ArrayList<Point2>();
			// expand window
			int[] pixels = bitmap.getValues();
			for (int i = 0; i < window.size(); i++) {
				Point2 seed = window.get(i);
				int px = seed.getX();
				int py = seed.getY();
				int startY = -1;
				int endY = +1;
				int startX = -1;
				int endX = +1;
				// Clipping the offsets at the borders keeps reads inside the seed's row and
				// column. Without it, px-1 at column 0 would read the previous row's last pixel,
				// or fall outside the array.
				if (0 == px)
					startX = 0;
				if (bitmap.getWidth() - 1 == px)
					endX = 0;
				if (0 == py)
					startY = 0;
				if (bitmap.getHeight() - 1 == py)
					endY = 0;
				// fill neighbours
				if (fillDiag) {
					for (int y = startY; y <= endY; y++) {
						int pos = (py + y) * bitmap.getWidth();
						for (int x = startX; x <= endX; x++) {
							// This keeps only offsets where |x| differs from |y|: the four edge
							// neighbours. The centre and the corners are dropped, so this branch
							// spreads four-connected.
							if ((MathHelper.abs(y) != MathHelper.abs(x))) {
								// A pixel is claimed only while it is still 0. Writing the label
								// before adding the pixel stops another seed in the same window
								// from adding it again.
								if (pixels[pos + (px + x)] == 0) {
									pixels[pos + (px + x)] = label;
									ring.add(new Point2(px + x, py + y));
								}
							}
						}
					}
				} else {
					// This branch visits the full 3x3 block, including the seed's own pixel. The
					// spread is eight-connected, and a seed whose pixel is still 0 gets the first
					// label.
					for (int y = startY; y <= endY; y++) {
						int pos = (py + y) * bitmap.getWidth();
						for (int x = startX; x <= endX; x++) {
							if (pixels[pos + (px + x)] == 0) {
								pixels[pos + (px + x)] = label;
								ring.add((new Point2(px + x, py + y)));
							}
						}
					}
				}
			}
			// next ring
			window = ring;
			label++;
			// For an int label, this only triggers when the label overflows past
			// Integer.MAX_VALUE, which restarts it at 1.
			if (label < 1) {
				label = 1;
			}
		}
		return pixelsFilled;
	}

	public static int spreadBytes(ByteBitmap2 bitmap, List<Point2> marks, byte label, boolean fillDiag, List<Point2> where,
			int minSize) {
		// starting set
		List<Point2> windows = new ArrayList<Point2>(marks);
		int pixelsFilled = 0;
		while (0 < windows.size()) {
			pixelsFilled += windows.size();
			// collect the current ring while where holds no more than minSize points
			if (null != where && where.size() <= minSize) {
				where.addAll(windows);
			}
			List<Point2> ring = new ArrayList<Point2>();
			// expand windows
			byte[] pixels = bitmap.getPixels();
			for (int i = 0; i < windows.size(); i++) {
				Point2 seed = windows.get(i);
				int px = seed.getX();
				int py = seed.getY();
				int startY = -1;
				int endY = +1;
				int startX = -1;
				int endX = +1;
				if (0 == px)
					startX = 0;
				if (bitmap.getWidth() - 1 == px)
					endX = 0;
				if (0 == py)
					startY = 0;
				if (bitmap.getHeight() - 1 == py)
					endY = 0;
				// fill neighbours
				if (fillDiag) {
					for (int y = startY; y <= endY; y++) {
						int pos = (py + y) * bitmap.getWidth();
						for (int x = startX; x <= endX; x++) {
							if ((java.lang.Math.abs(y) != java.lang.Math.abs(x))) {
								if (pixels[pos + (px + x)] == 0) {
									pixels[pos + (px + x)] = label;
									ring.add((new Point2(px + x, py + y)));
								}
							}
						}
					}
				} else {
					for (int y = startY; y <= endY; y++) {
						int pos = (py + y) * bitmap.getWidth();
						for (int x = startX; x <= endX; x++) {
							if (pixels[pos + (px + x)] == 0) {
								pixels[pos + (px + x)] = label;
								ring.add((new Point2(px + x, py + y)));
							}
						}
					}
				}
			}
			// next ring
			windows = ring;
			// labels wrap around but never become 0, which marks unfilled pixels
			label++;
			// Worked case: 127 + 1 wraps to -128, which resets to 1, so the labels cycle through
			// 1..127.
			if (label < 1) {
				label = 1;
			}
		}
		return pixelsFilled;
	}

	public static int spreadCells(ByteBitmap2 bitmap, ObjectList<ShortPoint> marks, byte label, boolean fillDiag,
			ObjectList<ShortPoint> where, int minSize) {
		// starting set
		ObjectList<ShortPoint> windows = new ObjectList<ShortPoint>(marks);
		int pixelsFilled = 0;
		while (0 < windows.size()) {
			pixelsFilled += +windows.size();
			// collect the current ring while where holds no more than minSize points
			if (null != where && where.size() <= minSize) {
				where.addRange(SystemArray.asList(windows.toArray(new ShortPoint[0])));
			}
			ObjectList<ShortPoint> ring = new ObjectList<ShortPoint>();
			// expand windows
			byte[] pixels = bitmap.getPixels();
			for (int i = 0; i < windows.size(); i++) {
				// Coordinates are shorts here, so the bitmap's width and height must fit the short
				// range.
				ShortPoint seed = windows.getItem(i).copy();
				short px = seed.x;
				short py = seed.y;
				int startY = -1;
				int endY = +1;
				int startX = -1;
				int endX = +1;
				if (0 == px)
					startX = 0;
				if (bitmap.getWidth() - 1 == px)
					endX = 0;
				if (0 == py)
					startY = 0;
				if (bitmap.getHeight() - 1 == py)
					endY = 0;
				// fill neighbours
				if (fillDiag) {
					for (short y = (short) startY; y <= endY; y++) {
						// ny and nx narrow the neighbour position back to short before it is used
						// as an index.
						short ny = (short) (py + y);
						int pos = ny * (bitmap).getWidth();
						for (short x = (short) startX; x <= endX; x++) {
							if (MathHelper.abs(y) != MathHelper.abs(x)) {
								short nx = (short) (px + x);
								if (pixels[pos + nx] == 0) {
									pixels[pos + nx] = label;
									ring.addItem((new ShortPoint(nx, ny)));
								}
							}
						}
					}
				} else {
					for (short y = (short) startY; y <= endY; y++) {
						short ny = (short) (py + y);
						int pos = ny * (bitmap).getWidth();
						for (short x = (short) startX; x <= endX; x++) {
							short nx = (short) (px + x);
							if (pixels[pos + nx] == 0) {
								pixels[pos + nx] = label;
								ring.addItem((new ShortPoint(nx, ny)));
							}
						}
					}
				}
			}
			// next ring
			windows = ring;
			// labels wrap around but never become 0, which marks unfilled pixels
			label++;
			if (label < 1) {
				label = 1;
			}
		}
		return pixelsFilled;
	}



}
