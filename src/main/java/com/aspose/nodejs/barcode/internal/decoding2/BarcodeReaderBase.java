package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.SymbologyIdentifier;
import com.aspose.barcode.barcoderecognition.BarcodeTypes;

/*package*/
abstract class BarcodeReaderBase
{
	/**
	 * Starts with the same symbology value that DecodeResult defaults to.
	 */
	public SymbologyIdentifier symbology = BarcodeTypes.NONE;
}
