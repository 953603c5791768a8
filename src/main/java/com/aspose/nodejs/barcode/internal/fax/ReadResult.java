/*
 * Value holder of a type, text and value with copying, field-wise equality and a matching hash.
 */
package com.aspose.nodejs.barcode.internal.fax;

import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

public class ReadResult extends AnnotatedBase {
	public int type;
	public String text;
	public int value;

	public void copyTo(ReadResult v) {
		v.type = this.type;
		v.text = this.text;
		v.value = this.value;
	}

	public ReadResult copy() {
		ReadResult v = new ReadResult();
		this.copyTo(v);
		return v;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean matches(ReadResult r) {
		return r.type == this.type
				&& TypeUtils.areEqual(r.text, this.text)
				&& r.value == this.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (TypeUtils.areSame(null, obj))
			return false;

		if (TypeUtils.areSame(this, obj))
			return true;

		if (!(obj instanceof ReadResult))
			return false;

		return matches((ReadResult) obj);
	}

	public static boolean isEqual(ReadResult left, ReadResult right) {
		// Throws NullPointerException when left is null, while a null right yields false.
		return left.equals(right);
	}

	@Override
	public int hashCode()
	{
		// Combines as 31*(31*type + text hash) + value, with null text counting 0; type 1, null
		// text and value 2 give 963.
		return 31 * (31 * (this.type)
				+ (this.text != null
				? this.text.hashCode()
				: 0))
				+ (this.value);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object o) {
		// Casts, so a non-ReadResult argument throws ClassCastException.
		this.copyTo((ReadResult) o);
	}
}
