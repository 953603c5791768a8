/*
 * Pairs a color with alignment flags packed by LayoutHelper.flagsFromAlignment, forming a value
 * type that is compared and hashed on both fields.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.render.TextAlignment2;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public class Placement extends Positioned {
	public long flags = 0;
	/**
	 * Each instance owns this Color2 object; both constructors fill it through copyTo rather than
	 * keeping the passed object.
	 */
	public Color2 color = Color2.empty().copy();

	public Placement(Color2 color, TextAlignment2 alignment) {
		color.copyTo(this.color);
		this.flags = LayoutHelper.flagsFromAlignment(alignment);
	}

	public Placement(Placement other) {
		this.flags = other.flags;
		other.color.copyTo(this.color);
	}

	/**
	 * Both color and flags must match; hashCode combines the same two fields.
	 */
	@Override
	public boolean equals(Object obj) {
		Placement other = TypeUtil.cast(obj, Placement.class);
		if (null != other)
			return this.color.equals(other.color)
					&& this.flags == other.flags;

		return false;
	}

	@Override
	public int hashCode() {
		return this.color.hashCode() ^ Int64Utils.hash(this.flags);
	}
}
