package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.threading.Tasks;
import com.aspose.nodejs.barcode.internal.threading.Task;

/**
 * Base class for a one-argument function that can run synchronously through invoke or
 * asynchronously through invokeAsync and await.
 */
public abstract class AsyncFunction<TInput, TOutput> extends AbstractType {

	/**
	 * Invoke this function.
	 *
	 * @param input
	 *            Input value.
	 * @return Result value.
	 */
	public abstract TOutput invoke(TInput input);

	/**
	 * Begin asynchronous invocation - asynchronous analog of 'Invoke' method.
	 *
	 * @param input    Input value.
	 * @param callback Completion callback.
	 * @param state    State object passed to the task.
	 * @return Handle of the started operation.
	 */
	public final AsyncHandle invokeAsync(TInput input, ResultAction callback, Object state) {
		return Tasks.start(new Task(this, callback, state) {
			@Override
			public void execute() {
				// The value from invoke is stored on this object, not in the handle. await reads
				// it back from here.
				AsyncFunction.this.setResult(AsyncFunction.this.invoke(input));
			}
		});
	}

	/**
	 * End asynchronous invocation - asynchronous analog of 'Invoke' method.
	 *
	 * @param handle Handle of the started operation.
	 * @return Result of the processing.
	 */
	public final TOutput await(AsyncHandle handle) {
		Tasks.await(this, handle);
		// This cast is unchecked, so a stored value of the wrong type fails at the caller and not
		// here.
		return (TOutput) (getResult());
	}
}
