/*
 * Declares one reset call that takes no arguments and returns nothing.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface Resettable
{
	void reset();
}
