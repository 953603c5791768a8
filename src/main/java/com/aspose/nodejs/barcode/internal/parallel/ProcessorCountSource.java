package com.aspose.nodejs.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.ae;
import com.aspose.barcode.barcoderecognition.f;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.runtime.SystemInfo;

/**
 * Thread limits for the scheduler, with the maximum never below 1 and the minimum never negative.
 */
class ProcessorCountSource implements ConcurrencyLimit {
	protected ae recognitionContext;

	public ProcessorCountSource(ae recognitionContext) {
		this.recognitionContext = recognitionContext;
	}

	@Override
	public int getMaxThreads() {
		// Floor that keeps callers from ever seeing zero or a negative maximum.
		int minimum = 1;
		int processors;
		if (f.a().a()) {
			processors = SystemInfo.getProcessorCount();
		} else {
			processors = f.a().b();
		}
		return MathHelper.max(processors, minimum);
	}

	@Override
	public int getMinThreads() {
		// Negative values clamp to 0, which makes TaskScheduler.reserve grant no pool slots.
		return MathHelper.max(f.a().c(), 0);
	}
}
