package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.licensing.LicenseChecker;
import com.aspose.nodejs.barcode.internal.licensing.LicenseStatus;
import com.aspose.nodejs.barcode.internal.licensing.ProductNames;
import com.aspose.nodejs.barcode.internal.licensing.ScrambledText;
import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.tuples.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the licence to recognized results: a result whose symbology the licence does not cover
 * keeps its type and position, but its text is replaced by the checker's evaluation message.
 */
class TextMasker
{
	private final LicenseChecker checker;

	public TextMasker(LicenseChecker checker)
	{
		this.checker = checker;
	}

	public List<BarcodeResult> processAll(List<BarcodeResult> results)
	{
		List<BarcodeResult> processed = new ArrayList<BarcodeResult>(results.size());
		for (BarcodeResult result : results)
		{
			Holder<LicenseStatus> status = new Holder<LicenseStatus>(LicenseStatus.Unknown);
			Holder<ScrambledText> message = new Holder<ScrambledText>(null);
			checker.checkLicense(new Holder<String>(ProductNames.recognizerName(result.type)), status, message);
			if (LicenseStatus.Licensed != status.value)
			{
				result.text = message.value.decode();
			}
			processed.add(result);
		}
		return processed;
	}
}
