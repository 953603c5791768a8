/*
 * Runs a subclass's evaluate on a task started through Tasks.begin and stores the boxed boolean as
 * the result. awaitResult passes the same handle to Tasks.end before it reads that result, so
 * beginAsync has to come first.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncBoolean extends AbstractType
{
	public abstract boolean evaluate();

	public final AsyncHandle beginAsync(ResultAction action, Object state)
	{
		return Tasks.begin(new Task(this, action, state) {
			@Override
			public void execute() {
				// The boolean is boxed because the result slot holds an Object, which awaitResult
				// reads back and unboxes.
				AsyncBoolean.this.setResult(Boolean.valueOf(AsyncBoolean.this.evaluate()));
			}
		});
	}

	public final boolean awaitResult(AsyncHandle handle) {
		Tasks.end(this, handle);
		return (Boolean) getResult();
	}
}
