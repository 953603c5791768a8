/*
 * Runs a subclass's run(arg, wrapper) as a Task passed to Tasks.begin, together with this
 * operation, the callback and the caller's state. The handle it returns is later passed back to
 * Tasks.end through endInvoke. Subclasses supply only run, because both invoke methods are final.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

public abstract class AsyncOperation extends AbstractType {

	public abstract void run(Object arg, WrappedException wrapper);

	public final AsyncHandle beginInvoke(final Object arg, final WrappedException wrapper, ResultAction callback,
			Object state) {
		return Tasks.begin(new Task(this, callback, state) {
			@Override
			public void execute() {
				AsyncOperation.this.run(arg, wrapper);
			}
		});
	}

	public final void endInvoke(AsyncHandle handle) {
		Tasks.end(this, handle);
	}
}
