/*
 * Single shared instance whose toString yields the empty string; the private constructor allows no
 * other instances.
 */
package com.aspose.nodejs.barcode.internal.math;

@ApiAnnotation
public final class EmptyText {

	public static final EmptyText INSTANCE = new EmptyText();

	private EmptyText() {
	}

	@Override
	public String toString() {
		return StringUtil.EMPTY;
	}
}
