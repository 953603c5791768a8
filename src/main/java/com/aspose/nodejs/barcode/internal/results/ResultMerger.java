package com.aspose.nodejs.barcode.internal.results;

/**
 * Set of functions for merging result.
 */
public interface ResultMerger
{
	/**
	 * Returns the reduced list. ResultFilter converts the output back through Candidate, so every
	 * element must be a BarcodeResult.
	 */
	java.util.List<com.aspose.nodejs.barcode.internal.results.BarcodeResult> merge(java.util.List<com.aspose.nodejs.barcode.internal.results.BarcodeResult> items);
}
