/*
 * Contract for a block that serializes itself into a ColorProfile stream.
 */
package com.aspose.nodejs.barcode.internal.gif;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;

public interface BlockWriter
{
	void write(ColorProfile stream);
}
