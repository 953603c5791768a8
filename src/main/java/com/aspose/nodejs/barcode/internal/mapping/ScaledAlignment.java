/*
 * Offsets a path symmetrically: left is the unit normal times scale, right its negation. Example:
 * direction (3, 4), scale 5 gives left (4, -3), right (-4, 3); zero length gives zeros.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class ScaledAlignment extends PathAlignment {
	private final float scale;

	public ScaledAlignment(float scale) {
		this.scale = scale;
	}

	@Override
	public MarginRect normalAt(float dx, float dy) {
		MarginRect res = new MarginRect();
		float dd = dx * dx + dy * dy;
		if (dd == 0.0F) {
			res.left = 0.0F;
			res.top = 0.0F;
		} else {
			dd = (float) Math.sqrt(dd);
			res.left = dy * this.scale / dd;
			res.top = -(dx * this.scale / dd);
		}
		res.right = -res.left;
		res.bottom = -res.top;
		return res;
	}
}
