/*
 * Declares one getter that returns an untyped Object value.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface ValueSupplier
{
	Object getValue();
}
