/*
 * A boolean test on one float; the validators here throw instead of returning false.
 */
package com.aspose.nodejs.barcode.internal.dp;

public interface FloatPredicate {

	public boolean test(float dimension);

}
