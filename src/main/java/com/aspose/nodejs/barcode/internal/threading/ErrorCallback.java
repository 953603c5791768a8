package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * ErrorCallback Class.
 */
public abstract class ErrorCallback extends AbstractType {
	/**
	 * Initializes a new instance of the ErrorCallback class.
	 */
	public ErrorCallback() {
	}

	/**
	 * Invokes the specified p1.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 * @param error
	 *            The error parameter.
	 */
	public abstract void invoke(Object p1, ExceptionHolder error);

	/**
	 * Begins the invoke.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 * @param error
	 *            The error parameter.
	 * @param callback
	 *            The callback parameter.
	 * @param state
	 *            The state parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginInvoke(final Object p1, final ExceptionHolder error, ResultAction callback, Object state) {
		// Runs invoke through Tasks with the captured arguments. callback and state go to the Task
		// together with this delegate, and the returned handle is what endInvoke takes.
		return Tasks.begin(new Task(this, callback, state) {
			@Override
			public void execute() {
				ErrorCallback.this.invoke(p1, error);
			}
		});
	}

	/**
	 * Ends the invoke.
	 * 
	 * @param handle
	 *            The handle parameter.
	 */
	public final void endInvoke(AsyncHandle handle) {
		// Completes a call that beginInvoke started on this delegate.
		Tasks.end(this, handle);
	}
}
