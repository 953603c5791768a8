/*
 * Holds one tag directory entry (signature, offset and size), with value-style copying, equality
 * over all three fields and a readable string form.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

class TagRecord extends AnnotatedBase {
	public int signature;
	public long offset;
	public long size;

	@Override
	public String toString() {
		// Produces, for example, [TagSignature=name; Offset=128; Size=20], with the signature
		// turned into its TagSignature name.
		MutableStringBuilder builder = new MutableStringBuilder();
		builder.appendFormat("[TagSignature={0};",
				new Object[] { EnumFormatter.toName(TagSignature.class, this.signature) });
		builder.appendFormat(" Offset={0};", new Object[] { Long.valueOf(this.offset) });
		builder.appendFormat(" Size={0}]", new Object[] { Long.valueOf(this.size) });
		return builder.toString();
	}

	public void copyTo(TagRecord target) {
		TagRecord destination = target == null ? new TagRecord() : target;
		destination.signature = this.signature;
		destination.offset = this.offset;
		destination.size = this.size;
	}

	/**
	 * IccProfile relies on this to give each TagEntry its own record.
	 */
	public TagRecord duplicate() {
		TagRecord copy = new TagRecord();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return this.duplicate();
	}

	private boolean matches(TagRecord other) {
		return other.signature == this.signature && other.offset == this.offset && other.size == this.size;
	}

	@Override
	public boolean equals(Object obj) {
		if (TypeUtils.areSame((Object) null, obj)) {
			return false;
		} else if (TypeUtils.areSame(this, obj)) {
			return true;
		} else if (!(obj instanceof TagRecord)) {
			return false;
		} else {
			return this.matches((TagRecord) obj);
		}
	}

	/**
	 * first must be non-null, because its equals is called.
	 */
	public static boolean areEqual(TagRecord first, TagRecord second) {
		return first.equals(second);
	}

	public TagRecord() {
	}

	/**
	 * Clone and CloneTo use the same copying as clone and copyTo; CloneTo throws
	 * ClassCastException for a target that is not a TagRecord.
	 */
	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((TagRecord) target);
	}
}
