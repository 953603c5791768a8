/*
 * Gets and sets a double value, and the setter also returns a double.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface Scalar
{
	double getValue();

	double setValue(double value);
}
