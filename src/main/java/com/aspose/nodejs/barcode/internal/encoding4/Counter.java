/*
 * Declares one getter for a long count; the three stage interfaces extend it.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

public interface Counter
{
	long getCount();
}
