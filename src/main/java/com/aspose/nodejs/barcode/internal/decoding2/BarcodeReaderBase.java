package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.am;

/*package*/
abstract class BarcodeReaderBase
{
	/**
	 * Starts with the same symbology value that DecodeResult defaults to.
	 */
	public am symbology = com.aspose.barcode.barcoderecognition.x.a;
}
