/*
 * Declares one getter that returns a DataBlock.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.imaging2.DataBlock;

public interface Source
{
	DataBlock getSource();
}
