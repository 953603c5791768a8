/*
 * Value source base that adds an abstract flag query for subclasses.
 */
package com.aspose.nodejs.barcode.internal.values;

import com.aspose.nodejs.barcode.internal.imaging2.ValueSource;

public abstract class ValueBase extends ValueSource
{
	public abstract boolean isFlagSet();
}
