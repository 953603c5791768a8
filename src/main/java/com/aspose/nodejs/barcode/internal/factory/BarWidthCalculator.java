/*
 * Measures and draws bar patterns written as strings, one character per module step, with ';' or
 * '\n' starting a new row. measure and measureBars return the widest row plus the sum of the row
 * heights in sizes. measureTotal and measureText return only the width, and they count a gap only
 * when a later bar character follows it. drawBarcode walks the same characters with a cursor and
 * merges runs of '1'/'2' into one rectangle. It draws the short-bar, marker, cell and ellipse
 * characters one module at a time, may add vertical column runs through drawBarRows, and then
 * paints the caption.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.nodejs.barcode.internal.drawing.BarDrawer;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.encoding2.BarcodeTypeGroups;
import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;
import com.aspose.nodejs.barcode.internal.layout3.BarcodeDrawing;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.render.Graphics2;
import com.aspose.nodejs.barcode.internal.render.Shape2;
import com.aspose.nodejs.barcode.internal.render.Stroke2;

/**
 * In a pattern, '1' and '2' extend a bar and '0', '3' and '*' are gaps. ';' and '\n' end a row.
 * Narrow steps use layout.getModuleWidth() and wide steps use layout.getWideModuleWidth(). Any character
 * not listed is ignored.
 */
public class BarWidthCalculator {
	/*
	 * Share of the row height used for a short bar when no explicit bar height is
	 * set.
	 */
	private static final float MIN_WIDTH_FACTOR = 0.26F;

	/*
	 * Rounding offset for centered bars and half-height factor for half bars.
	 */
	private static final float HALF_PIXEL_OFFSET = 0.5f;

	/**
	 * Passes the layout's narrow and wide widths and fill mode to measureBars, so the height is
	 * the sum of sizes, not a count of rows in text.
	 */
	public static Size measure(String text, BarcodeLayout layout, int[] sizes) {
		return BarWidthCalculator.measureBars(text, layout.getModuleWidth(), layout.getWideModuleWidth(), sizes,
				layout.isFilledBars());
	}

	/**
	 * Width only, from measureText, which leaves out trailing gaps that measureBars counts.
	 */
	public static int measureTotal(String text, BarcodeLayout layout) {
		return BarWidthCalculator.measureText(text, layout.getModuleWidth(), layout.getWideModuleWidth(), layout.isFilledBars());
	}

	/**
	 * Gaps wait in gapAccumulator and are added only when a later bar-like character arrives, so a
	 * row's trailing gaps are dropped: with module 2 and wide 5, "1020" gives 2 + (2 + 5) = 9
	 * here, while measureBars gives 11.
	 */
	public static int measureText(String text, int moduleWidth, int wideModuleWidth, boolean filledBars) {
		int maxWidth = 0;
		int totalWidth = 0;
		// Width of the gap characters seen since the last counted character.
		int gapAccumulator = 0;

		char[] characters = StringUtil.toCharArray(text);
		for (int position = 0; position < characters.length; position++) {
			switch (characters[position]) {
			case ',': {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case '.': {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ':': {
				totalWidth += moduleWidth / 2 + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ';': {
				maxWidth = MathHelper.max(maxWidth, totalWidth);
				if (position == characters.length - 1) {
					break;
				}

				totalWidth = 0;
				gapAccumulator = 0;
				break;
			}

			case ('\n'): {
				maxWidth = MathHelper.max(maxWidth, totalWidth);
				if (position == characters.length - 1) {
					break;
				}

				totalWidth = 0;
				gapAccumulator = 0;
				break;
			}

			case ('*'): {
				// Throws BarCodeException when the wide width is zero or negative, for the wide
				// gap '*' as well as the wide bar '2'.
				if (wideModuleWidth <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				gapAccumulator += wideModuleWidth;
				break;
			}

			case ('0'): {
				gapAccumulator += moduleWidth;
				break;
			}

			case ('1'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('2'): {
				if (wideModuleWidth <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				totalWidth += wideModuleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('3'): {
				gapAccumulator += 2 * moduleWidth;
				break;
			}

			case ('@'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('A'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('D'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('F'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('T'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('^'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}

			case ('v'): {
				totalWidth += moduleWidth + gapAccumulator;
				gapAccumulator = 0;
				break;
			}
			}
		}

		// The last row usually has no separator after it, so its width is compared here.
		maxWidth = MathHelper.max(maxWidth, totalWidth);
		// Unfilled bars add 1, the same extra width drawBarcode reports.
		return maxWidth + (filledBars ? 0 : 1);
	}

	/**
	 * With unit 2 and wide 5, "1021" gives 2 + 2 + 5 + 2 = 11, or 12 when bars are not filled.
	 */
	public static Size measureBars(String text, int moduleWidth, int wideModuleWidth, int[] sizes, boolean filledBars) {
		// Unlike measureText, every step counts at once, trailing gaps included; empty text gives
		// width 0, or 1 when bars are not filled.
		int maxWidth = 0;
		int totalWidth = 0;

		char[] characters = StringUtil.toCharArray(text);
		for (int position = 0; position < characters.length; position++) {
			switch (characters[position]) {
			case ',': {
				totalWidth += moduleWidth;
				break;
			}

			case '.': {
				totalWidth += moduleWidth;
				break;
			}

			case ':': {
				totalWidth += moduleWidth / 2;
				break;
			}

			case ';': {
				maxWidth = MathHelper.max(maxWidth, totalWidth);
				if (position == characters.length - 1) {
					break;
				}

				totalWidth = 0;
				break;
			}

			case ('\n'): {
				maxWidth = MathHelper.max(maxWidth, totalWidth);
				if (position == characters.length - 1) {
					break;
				}

				totalWidth = 0;
				break;
			}

			case ('*'): {
				if (wideModuleWidth <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				totalWidth += wideModuleWidth;
				break;
			}

			case ('0'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('1'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('2'): {
				if (wideModuleWidth <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				totalWidth += wideModuleWidth;
				break;
			}

			case ('3'): {
				totalWidth += 2 * moduleWidth;
				break;
			}

			case ('@'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('A'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('D'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('F'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('T'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('^'): {
				totalWidth += moduleWidth;
				break;
			}

			case ('v'): {
				totalWidth += moduleWidth;
				break;
			}
			}
		}

		maxWidth = MathHelper.max(maxWidth, totalWidth);
		// Height comes only from sizes, whatever number of rows the text has.
		int totalHeight = 0;
		for (int i = 0; i < sizes.length; i++) {
			totalHeight += sizes[i];
		}

		return new Size(maxWidth + (filledBars ? 0 : 1), totalHeight);
	}

	/**
	 * x is where the pending run of '1'/'2' starts and width is its length. initialCapacity is the
	 * cursor after the last module. The run is drawn at '0', '3', '*', 'F', ';', '\n' or after
	 * the loop. sizes needs one entry per row reached, or indexing fails.
	 */
	public static Size drawBarcode(Graphics2 g, Point2 origin, String text, BarcodeLayout layout, int[] sizes) {
		// Inset passed to each bar drawer; a value above zero also allows the column pass through
		// drawBarRows.
		int unit = layout.getBarWidthReduction();
		// Row index into sizes; it only advances at a separator that is not the last character.
		int i = 0;
		int left = origin.getX();
		int x = left;
		int initialCapacity = x;
		int y = origin.getY();
		int width = 0;
		// widest row end seen so far
		int symbolWidth = 0;
		char[] characters = StringUtil.toCharArray(text);
		Shape2 path;
		Stroke2 pen;
		// A foreground region replaces the bar color for both the fill shape and the outline
		// stroke.
		if (layout.getForeground() == null) {
			path = g.createShape(layout.getBarColor());
			pen = g.createStroke(layout.getBarColor(), 1.0F);
		} else {
			path = g.createShapeFromRegion(layout.getForeground());
			pen = g.createStrokeFromRegion(layout.getForeground(), 1.0F);
		}

		Shape2 pathForPixels;
		// The background shape is used only by the '@' markers and by the caption.
		if (layout.getBackground() == null) {
			pathForPixels = g.createShape(layout.getBackColor());
		} else {
			pathForPixels = g.createShapeFromRegion(layout.getBackground());
		}

		for (int j = 0; j < characters.length; j++) {
			char ch = characters[j];
			int hr = sizes[i];
			// The last row is one unit shorter when bars are not filled.
			if (!layout.isFilledBars() && i == sizes.length - 1) {
				hr--;
			}

			switch (ch) {
			// ',' and ':' move only x and draw nothing; initialCapacity stays, so the next gap or
			// short bar resets x from it.
			case ',': {
				x += layout.getModuleWidth();
				break;
			}

			case '.': {
				// '.' is a short bar at the bottom of the row: with hr 40 and short bar height 10
				// it is drawn from y + 30 with height 10; with no short height set, getHalfWidth
				// gives 20, the lower half.
				drawColoredBar(g, layout.isFilledBars(), pen, path, x, y + hr - getHalfWidth(hr, layout.getShortBarHeight()),
						layout.getModuleWidth(), getHalfWidth(hr, layout.getShortBarHeight()), unit);

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			case ':': {
				x += layout.getModuleWidth() / 2;
				break;
			}

			case ';': {
				// Draws any pending run before the row changes, because it needs this row's y and
				// hr.
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				// A trailing ';' does not advance i, so "1;" still needs only one sizes entry.
				if (j == characters.length - 1) {
					initialCapacity = x;
					break;
				}

				// The row's end is the larger of the run start and the cursor. The next row
				// restarts at left, one row height lower.
				symbolWidth = MathHelper.max(symbolWidth, MathHelper.max(x, initialCapacity));
				x = left;
				initialCapacity = left;
				y += hr;
				i++;
				break;
			}

			case ('\n'): {
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				if (j == characters.length - 1) {
					break;
				}

				symbolWidth = MathHelper.max(symbolWidth, MathHelper.max(x, initialCapacity));
				x = left;
				initialCapacity = left;
				y += hr;
				i++;

				break;
			}

			case ('*'): {
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				// The check runs after the pending run is drawn, so that run is already on g when
				// the exception is thrown.
				if (layout.getWideModuleWidth() <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				initialCapacity += layout.getWideModuleWidth();
				x = initialCapacity;
				break;
			}

			case ('0'): {
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			// Extends the pending run; x keeps marking where the run began.
			case ('1'): {
				initialCapacity += layout.getModuleWidth();
				width += layout.getModuleWidth();
				break;
			}

			case ('2'): {
				if (layout.getWideModuleWidth() <= 0) {
					throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
				}

				initialCapacity += layout.getWideModuleWidth();
				width += layout.getWideModuleWidth();
				break;
			}

			case ('3'): {
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				initialCapacity += 2 * layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			case ('@'): {
				// Markers get both the bar and the background shapes.
				BarDrawer.drawMarkers(g, path, pathForPixels, layout.getModuleWidth(), hr, x, y, unit);
				x += layout.getModuleWidth();
				break;
			}

			case ('A'): {
				// 'A' hangs from the top of the row: with hr 40 and short height 10, getCenter
				// gives (40 + 10) / 2 = 25.
				drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, layout.getModuleWidth(),
						getCenter(hr, layout.getShortBarHeight()), unit);

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			case ('D'): {
				// 'D' stands on the bottom of the row: with hr 41 and short height 10,
				// getCenterRoundedUp gives 25.5 + 0.5 = 26, drawn from y + 15.
				drawColoredBar(g, layout.isFilledBars(), pen, path, x,
						y + hr - getCenterRoundedUp(hr, layout.getShortBarHeight()), layout.getModuleWidth(),
						getCenterRoundedUp(hr, layout.getShortBarHeight()), unit);

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			// 'F' acts like '0': it draws the pending run and skips one narrow module.
			case ('F'): {
				if (width > 0) {
					drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, hr, unit);
					width = 0;
				}

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			case ('T'): {
				// 'T' uses the same top as 'D' but only the short-bar height: with hr 41 and short
				// height 10 it covers y + 15 to y + 25.
				drawColoredBar(g, layout.isFilledBars(), pen, path, x,
						y + hr - getCenterRoundedUp(hr, layout.getShortBarHeight()), layout.getModuleWidth(),
						getBarWidth(hr, layout.getShortBarHeight()), unit);

				initialCapacity += layout.getModuleWidth();
				x = initialCapacity;
				break;
			}

			case ('^'): {
				BarDrawer.drawCells(g, path, x, y, layout.getModuleWidth(), hr, unit);
				x += layout.getModuleWidth();
				break;
			}

			case ('v'): {
				// 'v' is filled as an ellipse, not as a rectangle.
				drawBar(g, path, x, y, layout.getModuleWidth(), hr, unit);
				x += layout.getModuleWidth();
				break;
			}
			}

		}

		int extra;
		// Closes the last row, which needs no separator.
		symbolWidth = MathHelper.max(symbolWidth, MathHelper.max(x, initialCapacity));
		if (width > 0) {
			// The run left after the loop takes the last row's height, less 1 when bars are not
			// filled, which equals hr on that row.
			extra = sizes[sizes.length - 1];
			if (!layout.isFilledBars()) {
				extra--;
			}

			drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, width, extra, unit);
		}

		boolean drawRows = unit > 0;
		if (drawRows) {
			drawRows = BarcodeTypeGroups.isSecondGroup(layout.getSymbology())
					|| BarcodeTypeGroups.isFifthGroup(layout.getSymbology())
					|| BarcodeTypeGroups.isFourthGroup(layout.getSymbology())
					|| BarcodeTypeGroups.isThirdGroup(layout.getSymbology());
		}

		if (drawRows) {
			drawBarRows(g, pen, path, origin, text, layout, sizes);
		}

		// extra is reused here as the summed row height.
		extra = 0;
		for (int k = 0; k < sizes.length; k++) {
			extra += sizes[k];
		}

		// Width is measured from origin x, plus 1 when bars are not filled. Height is the sum of all
		// rows.
		Size patternSize = new Size(symbolWidth + (layout.isFilledBars() ? 0 : 1) - left, extra);
		// The caption gets the pattern rectangle and the same shapes, so the dispose calls must
		// stay after it.
		if (null != layout.getCaption()) {
			layout.getCaption().paint(g, new BarcodeDrawing(
					new Rect(origin.getX(), origin.getY(), patternSize.getWidth(), patternSize.getHeight()), path,
					pathForPixels, layout.getModuleWidth()));
		}

		path.dispose();
		pen.dispose();
		pathForPixels.dispose();
		return patternSize;
	}

	/*
	 * Draws vertical runs of '1' modules column by column across the pattern rows.
	 */
	private static void drawBarRows(Graphics2 g, Stroke2 pen, Shape2 path, Point2 origin, String text,
			BarcodeLayout layout, int[] sizes) {
		// Each column of the first row becomes one module-wide strip; the runs of '1' down that
		// column are stacked into vertical bars.
		int unit = layout.getBarWidthReduction();
		String[] rows = StringUtil.split(text, '\n');
		// Every row the loop reads needs at least as many characters as the first row, or charAt
		// fails.
		int len = rows[0].length();
		int x = origin.getX();

		for (int j = 0; j < len; j++) {
			int y = origin.getY();
			int width = 0;

			// The last piece from the split is not read.
			for (int i = 0; i < rows.length - 1; i++) {
				switch (rows[i].charAt(j)) {
				case '1': {
					// With sizes 10, 10, 10 and a column reading 1, 1, 0, the first two rows add
					// up to one bar of height 20 at the origin, and y ends at 30.
					width += sizes[i];
					break;
				}

				case '0': {
					if (width > 0) {
						int hr = width;
						drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, layout.getModuleWidth(), hr, unit);
						y += width;
						width = 0;
					}

					// Characters other than '1' and '0' leave both y and width unchanged.
					y += sizes[i];
					break;
				}

				}
			}

			// A run that reaches the last row read is drawn here.
			if (width > 0) {
				drawColoredBar(g, layout.isFilledBars(), pen, path, x, y, layout.getModuleWidth(), width, unit);
			}

			x += layout.getModuleWidth();
		}
	}

	/**
	 * Insets like drawColoredBar but fills an ellipse; with unit 3, width 10 becomes 7 starting at
	 * x + 1, so the right side loses 2.
	 */
	private static void drawBar(Graphics2 g, Shape2 path, int x, int y, int width, int height, int unit) {
		width -= unit;
		height -= unit;

		int sx = unit / 2;
		int sy = unit / 2;

		x += sx;
		y += sy;

		g.fillEllipse(path, new RectangleF(x, y, width, height));
	}

	/**
	 * Same inset as drawBar. Unfilled bars stroke the rectangle with pen; filled bars fill it with
	 * path.
	 */
	private static void drawColoredBar(Graphics2 g, boolean filledBars, Stroke2 pen, Shape2 path, int x, int y, int width,
			int height, int unit) {
		// With unit 2, a bar at x 10 of width 6 becomes x 11 width 4, one pixel clear on each
		// side.
		width -= unit;
		height -= unit;

		int sx = unit / 2;
		int sy = unit / 2;

		x += sx;
		y += sy;

		if (!filledBars) {
			g.drawStrokeRectInt(pen, new Rect(x, y, width, height));
		} else {
			g.drawRectInt(path, new Rect(x, y, width, height));
		}
	}

	private static int identity(int obj) {
		return obj;
	}

	/**
	 * Midpoint between the row height and the short-bar height from getBarWidth.
	 */
	private static int getCenter(int width, int height) {
		return TypeUtil.castToInt((identity(width) + getBarWidth(width, height)) / (float) 2, 13);
	}

	private static int getCenterRoundedUp(int width, int height) {
		return TypeUtil.castToInt(
				(identity(width) + getBarWidth(width, height)) / (float) 2 + BarWidthCalculator.HALF_PIXEL_OFFSET,
				13);
	}

	/**
	 * An explicit short-bar height above zero wins; otherwise 0.26 of the row height is used.
	 */
	private static int getBarWidth(int width, int height) {
		if (height > 0) {
			return height;
		}

		return TypeUtil.castToInt(identity(width) * BarWidthCalculator.MIN_WIDTH_FACTOR, 13);
	}

	/**
	 * An explicit height above zero wins; otherwise half the row height is used.
	 */
	private static int getHalfWidth(int width, int height) {
		if (height > 0) {
			return height;
		}

		return TypeUtil.castToInt(width * BarWidthCalculator.HALF_PIXEL_OFFSET, 13);
	}

}
