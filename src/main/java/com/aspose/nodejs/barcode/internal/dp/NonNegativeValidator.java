/*
 * Adapts ArgumentChecks.requireNonNegative to FloatPredicate: test throws on a negative value,
 * naming the configured parameter, and otherwise returns true.
 */
package com.aspose.nodejs.barcode.internal.dp;

public class NonNegativeValidator implements FloatPredicate {

	private String name;

	public NonNegativeValidator(String name) {
		this.name = name;
	}

	@Override
	public final boolean test(float dimension) {

		ArgumentChecks.requireNonNegative(dimension, name);

		return true;

	}

}
