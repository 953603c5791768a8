/*
 * Runs resolve asynchronously: beginResolve queues a Task bound to this resolver, the task's run
 * stores resolve's output with setResult, and endResolve waits through Tasks.endInvoke before
 * reading that output back with getResult.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.EncodingEntry;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncAttributeResolver extends AbstractType
{
	public abstract AttributeProvider resolve(final Object resolutionScope, final EncodingEntry token);

	public final AsyncHandle beginResolve(final Object resolutionScope, final EncodingEntry token, ResultAction callback, Object object)
    {
    	return Tasks.beginInvoke(new Task(this, callback, object)
		{
			@Override
			public void run()
			{
				AsyncAttributeResolver.this.setResult(AsyncAttributeResolver.this.resolve(resolutionScope, token));
			}
		});
    }

    public final AttributeProvider endResolve(AsyncHandle result)
    {
		// Called before getResult so the task's run has been handled before its stored result is
		// read and cast.
		Tasks.endInvoke(this, result);

		return (AttributeProvider)getResult();
    }
}
