/*
 * Wraps each SegmentPath as two point items for the spatial ItemProvider interface, one at each
 * segment end. createPairs expands the paths into forward and backward scanners, and distinctPairs
 * collapses a scanner list back to unique paths in first-seen order.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.SegmentPath;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;

import java.util.ArrayList;
import java.util.List;

public class Scanner implements ItemProvider {

	public SegmentPath pair;
	public boolean forward;
	protected Point2 point = new Point2();

	/**
	 * Returns the segment's own end object rather than a copy, so changes to the segment end show
	 * through here.
	 */
	@Override
	public final Point2 getPoint() {
		return point;
	}

	/**
	 * The scanner's point is the pair's segment end itself: the start for a forward scanner, the
	 * end for a backward one.
	 */
	public Scanner(SegmentPath a, boolean forward) {
		this.pair = a;
		this.forward = forward;
		if (this.forward) {
			this.point = this.pair.segment.start;
		} else {
			this.point = this.pair.segment.end;
		}

	}


	/**
	 * Yields two scanners per path, forward then backward, so the list is twice the input size.
	 */
	public static List<Scanner> createPairs(List<SegmentPath> data) {
		List<Scanner> scanner = new ArrayList<Scanner>();

		for (int i = 0; i < data.size(); i++) {
			SegmentPath s = data.get(i);
			scanner.add(new Scanner(s, true));
			scanner.add(new Scanner(s, false));
		}

		return scanner;
	}


	public static List<SegmentPath> distinctPairs(List<Scanner> scanner) {
		List<SegmentPath> data = new ArrayList<SegmentPath>();
		ActiveSet<SegmentPath, SegmentPath> added = new ActiveSet<SegmentPath, SegmentPath>(scanner.size());

		for (int i = 0; i < scanner.size(); i++) {
			Scanner entry = scanner.get(i);

			// A path reached through its second scanner is skipped, which keeps only the first
			// occurrence.
			if (added.contains(entry.pair)) continue;

			data.add(entry.pair);
			added.add(entry.pair, entry.pair);

		}

		return data;
	}

}
