/*
 * Exposes a list of scan parameters through one getter.
 */
package com.aspose.nodejs.barcode.internal.binarization;

import java.util.List;

public interface ResultsProvider
{
	List<ScanParams> getResults();
}
