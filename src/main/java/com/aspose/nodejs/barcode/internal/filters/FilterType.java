/*
 * Names the filters a pipeline can route to, each with a fixed code 0–3; parse needs the exact
 * constant name.
 */
package com.aspose.nodejs.barcode.internal.filters;

public enum FilterType {
	Gray(0), ColorQuantization(1), Blur(2), ARGBImage(3);

	public static FilterType[] all() {
		return values().clone();
	}

	public static FilterType parse(String name) {
		return Enum.valueOf(FilterType.class, name);
	}

	private final int value;

	private FilterType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
