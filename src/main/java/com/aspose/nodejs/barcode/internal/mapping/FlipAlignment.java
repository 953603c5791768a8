/*
 * Offsets a path to one side only: normalAt keeps the left offset at zero and makes the right
 * offset a normal of length twice halfWidth, flipped when leftSide is false.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class FlipAlignment extends PathAlignment {
	private final float halfWidth;

	private final boolean leftSide;

	public FlipAlignment(float halfWidth, boolean leftSide) {
		this.halfWidth = halfWidth;
		this.leftSide = leftSide;
	}

	@Override
	public boolean isTwoSided() {
		return true;
	}

	@Override
	public MarginRect normalAt(float dx, float dy) {
		MarginRect res = new MarginRect();
		float dd = dx * dx + dy * dy;
		// A zero-length direction has no normal, so both offsets stay zero. Example: direction (3,
		// 4) with halfWidth 1 gives right (1.6, -1.2), or (-1.6, 1.2) when leftSide is false.
		if (dd == 0.0F) {
			res.left = 0.0F;
			res.top = 0.0F;
			res.right = 0.0F;
			res.bottom = 0.0F;
		} else {
			dd = (float) Math.sqrt(dd);
			res.left = 0.0F;
			res.top = 0.0F;
			res.right = 2.0F * dy * this.halfWidth / dd;
			res.bottom = -(2.0F * dx * this.halfWidth / dd);
			if (!this.leftSide) {
				res.right = -res.right;
				res.bottom = -res.bottom;
			}
		}
		return res;
	}
}
