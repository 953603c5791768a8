/*
 * Static layout helpers for rectangles and text: the spacing after each left edge, an anchor point
 * picked by alignment, a two-way mapping between TextAlignment2 and a packed bit field, and a
 * check for text too wide for its bounds. computeAnchorPoint decodes its flags through
 * alignmentFromFlags, and flagsFromAlignment writes the same bit layout, so the two round-trip. No
 * state is shared; each method works only on its arguments.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.render.HorizontalAlignment;
import com.aspose.nodejs.barcode.internal.render.TextAlignment2;
import com.aspose.nodejs.barcode.internal.render.TextLayout2;
import com.aspose.nodejs.barcode.internal.render.VerticalAlignment;
import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding2.TextMeasurer;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.tuples.Pair;
import com.aspose.nodejs.barcode.internal.drawing2.BarcodeFont;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LayoutHelper {

	/**
	 * Expects at least one rectangle, since the last distinct left edge is read without a size
	 * check. Example: rounded lefts 10, 30, 10, 55 give sorted distinct edges 10, 30, 55 and
	 * spacings 20, 25, 20, then the rounded width of the last rectangle.
	 */
	public static long[] computeSpacings(RectangleF[] rects) {
		long[] spaces = new long[rects.length];
		ObjectList lefts = new ObjectList();
		for (int i = 0; i < spaces.length; i++) {
			lefts.add((int) MathHelper.roundToEven(rects[i].getLeft()));
		}
		ObjectList unique = new ObjectList(lefts);
		unique.sortNatural();
		ObjectList distinct = new ObjectList();
		// Sorting puts equal edges side by side, so comparing neighbours keeps one value per run;
		// the final element is appended after the loop because the comparison never reaches it as
		// the left side.
		for (int i = 0; i < unique.size() - 1; i++) {
			if (!unique.get(i).equals(unique.get(i + 1))) {
				distinct.add(unique.get(i));
			}
		}
		distinct.add(unique.get(unique.size() - 1));
		unique = distinct;

		// Maps each distinct edge to its position in sorted order, so the next larger edge is
		// found in one lookup.
		ActiveSet indices = new ActiveSet();
		for (int i = 0; i < unique.size(); i++) {
			if (!indices.containsKey(unique.get(i))) {
				indices.put(unique.get(i), i);
			}
		}
		// Each spacing is the distance to the next distinct left edge; the last one uses its own width.
		for (int i = 0; i < spaces.length; i++) {
			int left = (Integer) lefts.get(i);
			// One-element array that receives the index found by tryGetValue.
			Integer[] index = { 0 };
			boolean missing = !indices.tryGetValue(left, index);
			int k = index[0];
			if (missing) {
				k = -1;
			}
			if (0 <= k && k < unique.size() - 1) {
				spaces[i] = TypeUtil.narrow((int) unique.get(k + 1) - left, 9);
			} else {
				spaces[i] = TypeUtil.narrow(MathHelper.roundToEven(rects[i].getWidth()), 14);
			}
		}
		return spaces;
	}

	/**
	 * Only rectangles taller than 1.5 take part, and at least one must remain, because rects[0] is
	 * read after filtering.
	 */
	public static Point2 computeAnchorPoint(RectangleF[] rects, long flags) {
		int x = 0;
		int y = 0;
		ObjectList visible = new ObjectList();
		for (int i = 0; i < rects.length; ++i) {
			if (1.5 < rects[i].getHeight()) {
				visible.add(rects[i].copy());
			}
		}
		if (visible.size() != rects.length) {
			rects = (RectangleF[]) visible.toArray(new RectangleF[0]);
		}
		RectangleF leftMost = rects[0].copy();
		RectangleF rightMost = rects[0].copy();
		// Extremes are chosen by left edge alone, and the strict comparisons keep the earlier
		// rectangle on ties.
		for (int i = 0; i < rects.length; ++i) {
			RectangleF source = rects[i].copy();
			if (source.getLeft() < leftMost.getLeft()) {
				source.copyTo(leftMost);
			}
			if (rightMost.getLeft() < source.getLeft()) {
				source.copyTo(rightMost);
			}

		}
		TextAlignment2 alignment = LayoutHelper.alignmentFromFlags(flags);
		switch (alignment.getHorizontal()) {
		case CENTER:
			// Midpoint between the leftmost left edge and the right edge of the rectangle with the
			// greatest left: lefts 10 and 50, the latter 20 wide, give (10 + 70) / 2 = 40.
			x = (int) MathHelper.roundToEven((leftMost.getLeft() + rightMost.getLeft() + rightMost.getWidth()) / 2.00F);
			break;
		case RIGHT:
			x = (int) MathHelper.roundToEven(rightMost.getLeft() + rightMost.getWidth());
			break;
		case LEFT:
		default:
			x = (int) MathHelper.roundToEven(leftMost.getLeft());
			break;
		}
		switch (alignment.getVertical()) {
		case MIDDLE:
			// Mean of the vertical centers of all remaining rectangles.
			double sum = 0.0;
			for (int i = 0; i < rects.length; ++i) {
				sum += rects[i].getTop() + rects[i].getHeight() / 2.0;
			}
			y = (int) MathHelper.roundToEven(sum / rects.length);
			break;
		case BOTTOM:
			y = (int) MathHelper.roundToEven(rects[0].getTop() + rects[0].getHeight());
			for (int i = 0; i < rects.length; ++i) {
				y = MathHelper.max(y, (int) MathHelper.roundToEven(rects[i].getTop() + rects[i].getHeight()));
			}
			break;
		case TOP:
		default:
			y = (int) MathHelper.roundToEven(rects[0].getTop());
			for (int i = 0; i < rects.length; ++i) {
				y = MathHelper.min(y, (int) MathHelper.roundToEven(rects[i].getTop()));
			}
			break;
		}
		return new Point2(x, y);
	}

	// Bits 1-2 hold the horizontal alignment, bits 3-4 the vertical one.
	public static TextAlignment2 alignmentFromFlags(long flags) {
		HorizontalAlignment horz;
		VerticalAlignment vert;
		// Only the exact two-bit patterns are matched: flags 30 decode to CENTER and MIDDLE, while
		// 4 or 16 alone fall back to LEFT and TOP.
		switch ((int) (flags & 6L)) {
		case 6:
			horz = HorizontalAlignment.CENTER;
			break;
		case 2:
			horz = HorizontalAlignment.RIGHT;
			break;
		default:
			horz = HorizontalAlignment.LEFT;
			break;
		}

		switch ((int) (flags & 0x18L)) {
		case 24:
			vert = VerticalAlignment.MIDDLE;
			break;
		case 8:
			vert = VerticalAlignment.BOTTOM;
			break;
		default:
			vert = VerticalAlignment.TOP;
			break;
		}
		return new TextAlignment2(horz, vert);
	}

	/**
	 * Inverse of alignmentFromFlags: CENTER with MIDDLE gives 6 | 24 = 30, LEFT with TOP gives 0.
	 */
	public static long flagsFromAlignment(TextAlignment2 alignment) {
		long flags = 0;
		switch (alignment.getHorizontal()) {
		case CENTER:
			flags |= 6L;
			break;
		case RIGHT:
			flags |= 2L;
			break;
		case LEFT:
		default:
			flags |= 0L;
			break;
		}

		switch (alignment.getVertical()) {
		case MIDDLE:
			flags |= 0x18L;
			break;
		case BOTTOM:
			flags |= 8L;
			break;
		case TOP:
		default:
			flags |= 0L;
			break;
		}
		return flags;
	}

	// Only text that overflows the bounds by at least half its height is split up; otherwise the list is empty.
	public static ObjectList<Pair<String, RectangleF>> layoutText(String text, BarcodeFont font, RectangleF bounds,
			TextAlignment2 alignment, TextMeasurer measurer) {
		SizeF measure = measurer.measureString(text, 2.1474836E09F, font).copy();
		// Example: text measured 120 by 20 in bounds 100 wide overflows by 20, which is at least
		// 10, so it is grouped; in bounds 115 wide it overflows by 5 and an empty list comes back.
		if (measure.getWidth() - bounds.getWidth() < measure.getHeight() / 2.0f) {
			return new ObjectList<Pair<String, RectangleF>>();
		}
		return TextLayout2.groupCharacters(text, font, bounds.copy(), alignment, measurer);
	}
}
