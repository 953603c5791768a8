/*
 * Returns the last-added edge whose exact test contains the point, scanning backwards; only if
 * none matches does a second backward pass use the half-pixel near test, and null means neither
 * pass hit.
 */
package com.aspose.nodejs.barcode.internal.hd;

import com.aspose.nodejs.barcode.internal.hc.EdgeShape;

import java.util.ListIterator;

public class PathHitIndex extends PathIndexBase {
	@Override
	public EdgeShape hitTest(float x, float y) {
		// Hit test
		ListIterator<EdgeShape> ReserveIterator = this.edges.listIterator(this.edges.size());
		while (ReserveIterator.hasPrevious()) {
			EdgeShape edge = ReserveIterator.previous();
			if (edge.containsPoint(x, y)) {
				return edge;
			}
		}

		// Backup hit test +/- 0.5px offset
		ListIterator<EdgeShape> ReserveIterator2 = this.edges.listIterator(this.edges.size());
		while (ReserveIterator2.hasPrevious()) {
			EdgeShape edge = ReserveIterator2.previous();
			if (edge.containsPointNear(x, y)) {
				return edge;
			}
		}

		return null;
	}
}
