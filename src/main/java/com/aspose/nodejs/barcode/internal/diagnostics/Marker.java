/*
 * Marker type whose execute method does nothing; it holds no state.
 */
package com.aspose.nodejs.barcode.internal.diagnostics;

public class Marker
{
	public void execute()
	{
	}
}
