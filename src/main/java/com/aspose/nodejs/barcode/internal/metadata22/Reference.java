/*
 * Points at another element only through its target string.
 */
package com.aspose.nodejs.barcode.internal.metadata22;

public class Reference
{
	public String target;
}
