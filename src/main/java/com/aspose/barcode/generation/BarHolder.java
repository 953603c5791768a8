/*
 * Wraps one Measurement; computeHash adds its hashCode to a fixed seed, so the bar must be set
 * before hashing, and toString prints only the bar.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;

/**
 * Holds a bar.
 */
public class BarHolder {

	private Measurement bar;

	public Measurement getBar() {
		return bar;
	}

	public void setBar(Measurement value) {
		bar = value;
	}

	BarHolder() {
	}

	int computeHash() {
		int n = -214972706;
		return n + getBar().hashCode();
	}

	public String toString() {
		return StringUtil.format("{0}", new Object[]{getBar()});
	}

}
