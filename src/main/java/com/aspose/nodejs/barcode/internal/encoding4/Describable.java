/*
 * Declares one getter that returns a String label.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface Describable
{
	String getLabel();
}
