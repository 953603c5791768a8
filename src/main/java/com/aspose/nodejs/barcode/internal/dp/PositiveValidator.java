/*
 * Adapts ArgumentChecks.requirePositive to FloatPredicate: test throws on zero or below, naming
 * the configured parameter, and otherwise returns true.
 */
package com.aspose.nodejs.barcode.internal.dp;

public class PositiveValidator implements FloatPredicate {

	private String name;

	public PositiveValidator(String name) {
		this.name = name;
	}

	@Override
	public final boolean test(float dimension) {

		ArgumentChecks.requirePositive(dimension, name);

		return true;
	}

}
