package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Sort module containing functions for sorting barcode symbols by angle or direction.
 */
@SuppressWarnings("all")
class Sorter {
	/**
	 * Divide items into two groups by angle: near-horizontal (|angle| &lt;= PI/4) and
	 * near-vertical. Preserves original order within each bucket.
	 * @param source Input symbols
	 * @return Two symbol arrays: [0] = near-horizontal, [1] = near-vertical
	 */
	protected static List<Symbol>[] splitByAngle(List<Symbol> source){
		// This is a raw generic array whose two slots each get a fresh list, filled in input
		// order.
		List<Symbol>[] lists = new ArrayList[] { new ArrayList(), new ArrayList() };
		for (int i = 0; i < source.size(); i++) {
			Symbol symbol = source.get(i);
			Line line = new Line(symbol.start, symbol.end);
			double angle = line.getAngle();
			// The value 0.7853981633974483 is π/4; an angle of exactly π/4 counts as
			// near-horizontal.
			if (MathHelper.abs(angle) <= 0.7853981633974483) {
				lists[0].add(symbol);
			} else {
				lists[1].add(symbol);
			}
		}
		return lists;
	}

	/**
	 * Sort symbols by angle, grouping near-horizontal and near-vertical items separately.
	 * Near-horizontal symbols (|angle| &lt;= PI/4) sort by y first, near-vertical sort by x first.
	 * The two groups are sorted independently, then concatenated (horizontal first).
	 * @param items Array of symbols to sort
	 * @return Sorted copy of input array
	 */
	public static List<Symbol> sortByAngle(List<Symbol> items){
		List<Symbol> list = new ArrayList<Symbol>(items.size());
		List<Symbol>[] source = splitByAngle(items);
		// The lists from splitByAngle are sorted in place, so items itself keeps its order.
		source[0].sort(new YFirstComparator());
		source[1].sort(new XFirstComparator());
		list.addAll(source[0]);
		list.addAll(source[1]);
		return list;
	}

	/**
	 * Sort symbols by the direction from the quad's left-side midpoint to its right-side midpoint:
	 * y first when that direction is near-horizontal, x first otherwise.
	 * @param items Array of symbols to sort
	 * @param quad Quad defining the bounding region
	 * @return Sorted copy of input array
	 */
	public static List<Symbol> sortByDirection(List<Symbol> items, IntQuad quad){
		List<Symbol> list = new ArrayList<Symbol>(items.size());
		// Sorting works on a copy, so the caller's list keeps its order.
		list.addAll(items);
		// These are the midpoints of the left and right edges; the angle of the line between them
		// picks the sort axis.
		Point2 leftMid = new Point2((quad.topLeft.getX() + quad.bottomLeft.getX()) / 2, (quad.topLeft.getY() + quad.bottomLeft.getY()) / 2);
		Point2 rightMid = new Point2((quad.topRight.getX() + quad.bottomRight.getX()) / 2, (quad.topRight.getY() + quad.bottomRight.getY()) / 2);
		Line line = new Line(leftMid, rightMid);
		double angle = line.getAngle();
		if (MathHelper.abs(angle) <= 0.7853981633974483) {
			list.sort(new YFirstComparator());
		} else {
			list.sort(new XFirstComparator());
		}
		return list;
	}

	/**
	 * Comparator that sorts by x (primary) then y (fallback).
	 */
	protected static class XFirstComparator implements Comparator {
		private static int compareXThenY(Point2 a, Point2 b){
			if (a.getX() < b.getX()) {
				return -1;
			}
			if (a.getX() > b.getX()) {
				return 1;
			}
			if (a.getY() < b.getY()) {
				return -1;
			}
			if (a.getY() > b.getY()) {
				return 1;
			}
			return 0;
		}

		/**
		 * Ties on center fall back to start, then end, then group. A result of 0 on all four
		 * leaves the pair in input order, since List.sort is stable.
		 */
		public int compareSymbols(Symbol left, Symbol right){
			int result = compareXThenY(left.center, right.center);
			if (0 == result) {
				result = compareXThenY(left.start, right.start);
				if (0 == result) {
					result = compareXThenY(left.end, right.end);
				}
				if (0 == result) {
					result = IntFormatter.compare(left.group, right.group);
				}
			}
			return result;
		}

		@Override
		public int compare(Object left, Object right) {
			return compareSymbols((Symbol) left, (Symbol) right);
		}
	}

	/**
	 * Comparator that sorts by y (primary) then x (fallback).
	 */
	protected static class YFirstComparator implements Comparator {
		private static int compareYThenX(Point2 a, Point2 b){
			if (a.getY() < b.getY()) {
				return -1;
			}
			if (a.getY() > b.getY()) {
				return 1;
			}
			if (a.getX() < b.getX()) {
				return -1;
			}
			if (a.getX() > b.getX()) {
				return 1;
			}
			return 0;
		}

		/**
		 * This uses the same tie-break chain as XFirstComparator, with y and x swapped.
		 */
		public int compareSymbols(Symbol left, Symbol right){
			int result = compareYThenX(left.center, right.center);
			if (0 == result) {
				result = compareYThenX(left.start, right.start);
				if (0 == result) {
					result = compareYThenX(left.end, right.end);
				}
				if (0 == result) {
					result = IntFormatter.compare(left.group, right.group);
				}
			}
			return result;
		}

		@Override
		public int compare(Object left, Object right) {
			return compareSymbols((Symbol) left, (Symbol) right);
		}
	}
}
