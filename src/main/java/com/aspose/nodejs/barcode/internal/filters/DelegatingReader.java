/*
 * Base for filters that wrap another caching filter. The item count comes from the wrapped filter,
 * so a subclass exposes as many items as its input.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;

abstract class DelegatingReader extends CachingFilter
{
	protected CachingFilter wrapped;

	public DelegatingReader(CachingFilter wrapped, RecognitionContext runtime, StopCheck guard)
	{
		super(runtime, guard);
		this.wrapped = wrapped;
	}

	@Override
	public int getCount()
	{
		return this.wrapped.getCount();
	}
}
