package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

abstract class DelegatingReader extends CachingFilter
{
	protected CachingFilter wrapped;

	public DelegatingReader(CachingFilter param1, RecognitionContext param2, StopCheck param3)
	{
		super(param2, param3);
		this.wrapped = param1;
	}

	@Override
	public int getCount()
	{
		// Forwards to the wrapped filter, which must not be null.
		return this.wrapped.getCount();
	}
}
