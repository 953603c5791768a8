/*
 * Holds a packed alignment bit field as a value, compared and hashed by that number alone.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class PackedAlignment extends Positioned {
	/**
	 * Both constructors overwrite this initial value.
	 */
	public long flags = 2L;

	public PackedAlignment(long flags) {
		this.flags = flags;
	}

	public PackedAlignment(PackedAlignment other) {
		this.flags = other.flags;
	}

	@Override
	public boolean equals(Object obj) {
		PackedAlignment other = TypeUtil.cast(obj, PackedAlignment.class);
		if (null != other)
			return this.flags == other.flags;
		return false;
	}

	@Override
	public int hashCode() {
		return Int64Utils.hash(this.flags);

	}
}
