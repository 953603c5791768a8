/*
 * Holds an X, Y, Z triple of floats, with component-wise equality, copying and a bracketed string
 * form.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.ms.System.Text.MutableStringBuilder;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class XyzValue extends AnnotatedBase {
	public float xComponent;
	public float yComponent;
	public float zComponent;

	/**
	 * Uses float ==, so the components must match exactly; -0.0 equals 0.0, while NaN never equals
	 * anything, including itself.
	 */
	public static boolean areEqual(XyzValue first, XyzValue second) {
		return first.xComponent == second.xComponent && first.yComponent == second.yComponent
				&& first.zComponent == second.zComponent;
	}

	public static boolean areNotEqual(XyzValue first, XyzValue second) {
		return !areEqual(first, second);
	}

	/**
	 * Anything that cannot be unboxed to XyzValue gives false; otherwise the components are
	 * compared with areEqual.
	 */
	@Override
	public boolean equals(Object obj) {
		return TypeUtil.canUnbox(obj, XyzValue.class)
				? areEqual(TypeUtil.unbox(obj, XyzValue.class), this) : false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		MutableStringBuilder builder = new MutableStringBuilder();
		// The output looks like [X=…; Y=…; Z=…], with each component formatted by the F4
		// specifier.
		builder.appendFormat("[X={0:F4};", new Object[] { Float.valueOf(this.xComponent) });
		builder.appendFormat(" Y={0:F4};", new Object[] { Float.valueOf(this.yComponent) });
		builder.appendFormat(" Z={0:F4}]", new Object[] { Float.valueOf(this.zComponent) });
		return builder.toString();
	}

	public void copyTo(XyzValue target) {
		XyzValue destination = target == null ? new XyzValue() : target;
		destination.xComponent = this.xComponent;
		destination.yComponent = this.yComponent;
		destination.zComponent = this.zComponent;
	}

	/**
	 * duplicate, clone and Clone each return a new object filled through copyTo.
	 */
	public XyzValue duplicate() {
		XyzValue copy = new XyzValue();
		this.copyTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return this.duplicate();
	}

	/**
	 * Unlike areEqual, this goes through equals, so first must be non-null.
	 */
	public static boolean equal(XyzValue first, XyzValue second) {
		return first.equals(second);
	}

	public XyzValue() {
	}

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object target) {
		this.copyTo((XyzValue) target);
	}
}
