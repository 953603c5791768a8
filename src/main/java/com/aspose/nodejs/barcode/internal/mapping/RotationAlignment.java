/*
 * Offsets a path by width along its normal, sliding each side between the normal and its opposite
 * by a fraction: 0 keeps the normal, 1 flips it, 0.5 gives zero. unitNormalAt uses one minus each
 * fraction, which negates both offsets.
 */
package com.aspose.nodejs.barcode.internal.mapping;

import com.aspose.nodejs.barcode.internal.margin.MarginRect;

public class RotationAlignment extends PathAlignment {
	protected float startFraction;

	protected float endFraction;

	private final float width;

	public RotationAlignment(float w, float startFraction, float endFraction) {
		this.width = w;
		this.startFraction = startFraction;
		this.endFraction = endFraction;
	}

	@Override
	public MarginRect normalAt(float dx, float dy) {
		return normalBetween(dx, dy, this.startFraction, this.endFraction);
	}

	@Override
	public MarginRect unitNormalAt(float dx, float dy) {
		return normalBetween(dx, dy, 1.0F - this.startFraction, 1.0F - this.endFraction);
	}

	// interpolates between the normal and its opposite at the given fractions
	protected MarginRect normalBetween(float dx, float dy, float fstart, float fend) {
		MarginRect res = new MarginRect();
		float dd = dx * dx + dy * dy;
		// Each side is n*(1 - 2f). Example: width 2 and direction (0, 1) give n = (2, 0), so
		// fstart 0.25 gives left (1, 0).
		if (dd != 0.0F) {
			dd = (float) Math.sqrt(dd);
			float nx = dy * this.width / dd;
			float ny = -(dx * this.width / dd);
			res.left = nx + (-nx - nx) * fstart;
			res.top = ny + (-ny - ny) * fstart;
			res.right = nx + (-nx - nx) * fend;
			res.bottom = ny + (-ny - ny) * fend;
		}
		return res;
	}
}
