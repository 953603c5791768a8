/*
 * Derives thread limits from the global BarCodeReader processor settings, read again on every
 * call. The maximum is the processor count when all cores are used, otherwise the configured core
 * count, and never less than 1. The minimum is the allowed additional threads, never less than 0,
 * and TaskScheduler.reserve treats it as the cap on pool slots.
 */
package com.aspose.nodejs.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.platform.SystemInfo;

class ProcessorCountSource implements ConcurrencyLimit {
	protected ProcessorSettings recognitionContext;

	public ProcessorCountSource(ProcessorSettings recognitionContext) {
		this.recognitionContext = recognitionContext;
	}

	@Override
	public int getMaxThreads() {
		int minimum = 1;
		int processors;
		if (BarCodeReader.getProcessorSettings().getUseAllCores()) {
			processors = SystemInfo.getProcessorCount();
		} else {
			processors = BarCodeReader.getProcessorSettings().getUseOnlyThisCoresCount();
		}
		return MathHelper.max(processors, minimum);
	}

	@Override
	public int getMinThreads() {
		return MathHelper.max(BarCodeReader.getProcessorSettings().getMaxAdditionalAllowedThreads(), 0);
	}
}
