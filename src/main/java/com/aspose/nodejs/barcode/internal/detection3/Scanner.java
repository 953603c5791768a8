package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.PatternPair;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;

import java.util.ArrayList;
import java.util.List;

public class Scanner implements ItemProvider {

	public PatternPair pair;
	public boolean forward;
	protected Point2 point = new Point2();

	@Override
	public final Point2 getPoint() {
		return point;
	}

	/**
	 * Registers this scanner's point with the pair's edge: forward scanners go in forwardPoints,
	 * backward ones in backwardPoints.
	 */
	public Scanner(PatternPair a, boolean forward) {
		this.pair = a;
		this.forward = forward;
		if (this.forward) {
			this.pair.edge.forwardPoints.add(point);
		} else {
			this.pair.edge.backwardPoints.add(point);
		}

	}


	/**
	 * Makes two scanners per pair, forward first, so the result is twice the input size.
	 */
	public static List<Scanner> createPairs(List<PatternPair> data) {
		List<Scanner> scanner = new ArrayList<Scanner>();

		for (int i = 0; i < data.size(); i++) {
			PatternPair s = data.get(i);
			scanner.add(new Scanner(s, true));
			scanner.add(new Scanner(s, false));
		}

		return scanner;
	}


	/**
	 * Returns each pair once, in first-seen order, however many scanners share it.
	 */
	public static List<PatternPair> distinctPairs(List<Scanner> scanner) {
		List<PatternPair> data = new ArrayList<PatternPair>();
		ActiveSet<PatternPair> added = new ActiveSet<PatternPair>(scanner.size());

		for (int i = 0; i < scanner.size(); i++) {
			Scanner entry = scanner.get(i);

			if (added.contains(entry.pair)) continue;

			data.add(entry.pair);
			added.add(entry.pair, entry.pair);

		}

		return data;
	}

}
