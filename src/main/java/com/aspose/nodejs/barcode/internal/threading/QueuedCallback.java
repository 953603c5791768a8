package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.math.AbstractType;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.threading.Task;
import com.aspose.nodejs.barcode.internal.threading.Tasks;

/**
 * QueuedCallback Class.
 * 
 */
public abstract class QueuedCallback extends AbstractType {
	/**
	 * Initializes a new instance of the QueuedCallback class.
	 */
	public QueuedCallback() {
	}

	/**
	 * Invokes the specified p1.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 */
	public abstract void invoke(Object p1);

	/**
	 * Begins the invoke.
	 * 
	 * @param p1
	 *            The p1 parameter.
	 * @param p2
	 *            The p2 parameter.
	 * @return The result of the operation.
	 */
	public final AsyncHandle beginInvoke(final Object p1, ResultAction p2) {
		// The Task receives p2 and then p1, so the callback state also serves as the Task's state
		// object. invoke later receives that same p1.
		return Tasks.begin(new Task(this, p2, p1) {
			@Override
			public void execute() {
				QueuedCallback.this.invoke(p1);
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
		Tasks.end(this, p1);
	}
}
