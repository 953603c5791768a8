package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.security4.SecurityContext;
import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.serialization.ObjectDescriptor;
import com.aspose.nodejs.barcode.internal.serialization.SerializationInfo;

/**
 * Contains information about context of the current operation, such as security
 * scope and state.
 * 
 */
@ApiAnnotation
public final class ExecutionContext implements Disposable2, com.aspose.nodejs.barcode.internal.serialization.ObjectInitializer {
	private SecurityContext context;
	private boolean suppressed;
	/**
	 * True only for instances made by the copy constructor, and copy requires it.
	 */
	private boolean isCopy;

	ExecutionContext() {
	}

	/**
	 * The SecurityContext is copied, not shared, and the result is marked so that copy may be
	 * called on it.
	 */
	ExecutionContext(ExecutionContext otherContext) {
		if (otherContext.context != null) {
			context = new SecurityContext(otherContext.context);
		}
		suppressed = otherContext.suppressed;
		isCopy = true;
	}

	ExecutionContext(SerializationInfo info, ObjectDescriptor context) {
		throw new NotImplementedException();
	}

	/**
	 * Captures the current execution context.
	 * 
	 * @return The execution context, or {@code null} if the flow is suppressed.
	 */
	public static ExecutionContext capture() {
		// A suppressed flow yields null rather than a context.
		ExecutionContext current = ManagedThread.current().getLocalStore();
		return current.isSuppressed() ? null : new ExecutionContext(current);
	}

	/**
	 * Copies the current execution context.
	 * 
	 * @return The new copy with the same content.
	 */
	public ExecutionContext copy() {
		// A context not made by the copy constructor throws InvalidOperationException here.
		if (isCopy == false)
			throw new InvalidOperationException();
		return new ExecutionContext(this);
	}

	/**
	 * Releases the current context. Invokes the {@code flush} method on the
	 * security context.
	 */
	public void dispose() {
		// There is nothing to flush if getContext never created a security context.
		if (context != null)
			context.dispose();
	}

	/**
	 * Creates a new context from the specified serialization info.
	 * 
	 * @param info
	 *            Serialization for the context.
	 * @param context
	 *            Source for the serialization context.
	 */
	public void initialize(SerializationInfo info, ObjectDescriptor context) {
		if (info == null) {
			throw new ArgumentNullException("info");
		}
		throw new NotImplementedException();
	}

	public SecurityContext getContext() {
		// Created lazily on first access.
		if (context == null) {
			context = new SecurityContext();
		}
		return context;
	}

	void setContext(SecurityContext value) {
		context = value;
	}

	boolean isSuppressed() {
		return suppressed;
	}

	void setSuppressed(boolean value) {
		suppressed = value;
	}

	/**
	 * The current flow suppression state.
	 * 
	 * @return {@code true}, if the flow is suppressed.
	 */
	public static boolean isFlowSuppressed() {
		return ManagedThread.current().getLocalStore().isSuppressed();
	}

	/**
	 * Restores the suppressed flow.
	 */
	public static void restoreFlow() {
		ExecutionContext context = ManagedThread.current().getLocalStore();
		// Restoring a flow that is not suppressed throws. So restoring the scope from suppressFlow
		// also throws if the flow was already restored.
		if (context.isSuppressed()) {
			context.setSuppressed(false);
		} else {
			throw new InvalidOperationException();
		}
	}

	/**
	 * Invokes the callback within the security context of the given
	 * execution context.
	 * 
	 * @param executionContext
	 *            Execution context.
	 * @param callback
	 *            The callback.
	 * @param state
	 *            Callback state and variables.
	 */
	public static void run(ExecutionContext executionContext, ContextCallback callback, Object state) {
		// A null context throws InvalidOperationException, not ArgumentNullException.
		if (executionContext == null) {
			throw new InvalidOperationException("Null ExecutionContext");
		}
		SecurityContext.invokeChecked(executionContext.getContext(), callback, state);
	}

	/**
	 * Suppresses the flow of the execution context for the current thread.
	 * 
	 * @return The scope that restores the flow.
	 */
	public static ContextScope suppressFlow() {
		ManagedThread thread = ManagedThread.current();
		thread.getLocalStore().setSuppressed(true);
		// State 1 makes the returned scope call restoreFlow when it is restored or disposed.
		return new ContextScope(thread, 1);
	}
}
