/*
 * An abstract work item whose evaluate output is stored with setResult. The schedule method runs
 * it as a background task with a callback and state, while execute runs it against a handle and
 * then reads the result.
 */
package com.aspose.nodejs.barcode.internal.schema;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class Schedulable extends com.aspose.nodejs.barcode.internal.math.AbstractType
{
	public abstract Object evaluate();

	public final com.aspose.nodejs.barcode.internal.math.AsyncHandle schedule(com.aspose.nodejs.barcode.internal.math.ResultAction callback, Object state)
	{
		return com.aspose.nodejs.barcode.internal.threading.Tasks.run(new com.aspose.nodejs.barcode.internal.threading.Task(this, callback, state)
		{
			@Override
			public void run()
			{
				// Stores evaluate's value as this object's result, which execute reads back
				// through getResult.
				Schedulable.this.setResult(Schedulable.this.evaluate());
			}
		});
	}

	public final Object execute(com.aspose.nodejs.barcode.internal.math.AsyncHandle handle)
	{
		com.aspose.nodejs.barcode.internal.threading.Tasks.run(this, handle);
		return TypeUtil.cast(getResult(), Object.class);
	}
}
