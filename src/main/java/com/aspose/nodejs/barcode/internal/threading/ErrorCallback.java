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
	 * @param p2
	 *            The p2 parameter.
	 */
	public abstract void invoke(Object p1, ExceptionHolder p2);

	/**
	 * Begins the invoke.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 * @param p2
	 *            The p2 parameter.
	 * @param p3
	 *            The p3 parameter.
	 * @param p4
	 *            The p4 parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginInvoke(final Object p1, final ExceptionHolder p2, ResultAction p3, Object p4) {
		// Runs invoke through Tasks with the captured arguments. p3 and p4 go to the Task together
		// with this delegate, and the returned handle is what endInvoke takes.
		return Tasks.begin(new Task(this, p3, p4) {
			@Override
			public void execute() {
				ErrorCallback.this.invoke(p1, p2);
			}
		});
	}

	/**
	 * Ends the invoke.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 */
	public final void endInvoke(AsyncHandle p1) {
		// Completes a call that beginInvoke started on this delegate.
		Tasks.end(this, p1);
	}
}
