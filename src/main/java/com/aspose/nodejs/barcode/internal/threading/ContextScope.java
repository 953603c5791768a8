/*
 * Undoes one piece of thread context when restored or disposed: state 1 re-enables
 * execution-context flow, state 2 reverts the security context, and any other value does nothing.
 * ExecutionContext.suppressFlow hands out scopes with state 1. A scope works once, because restore
 * clears its thread reference.
 */
package com.aspose.nodejs.barcode.internal.threading;

import com.aspose.nodejs.barcode.internal.exception.InvalidOperationException;
import com.aspose.nodejs.barcode.internal.security4.SecurityContext;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * Context state scope.
 * 
 */
public class ContextScope extends AnnotatedBase implements Disposable2 {

	private ManagedThread context;
	private int state;

	/**
	 * Creates a new null scope.
	 */
	public ContextScope() {
	}

	/**
	 * Creates a new scope,
	 * 
	 * @param context
	 *            The thread context.
	 * @param state
	 *            The context state identifier.
	 */
	public ContextScope(ManagedThread context, int state) {
		this.context = context;
		this.state = state;
	}

	/**
	 * Restores the thread context to its initial state.
	 */
	public void restore() {
		if (context == null) {
			throw new InvalidOperationException("Can only be called once.");
		}

		switch (state) {
		case 1:
			ExecutionContext.restoreFlow();
			break;
		case 2:
			SecurityContext.revertAll();
			break;
		}

		// Clearing the thread marks the scope as used, so a second restore throws and dispose
		// becomes a no-op.
		context = null;
	}

	/**
	 * Releases the current scope.
	 */
	public void dispose() {
		// Guarded by the thread reference, so disposing twice, or after restore, does nothing
		// instead of throwing.
		if (context != null) {
			restore();
			context = null;
			state = 0;
		}
	}

	@Override
	public int hashCode() {
		// A scope with no thread and state 1 hashes to 0 * 31 + 1 = 1.
		return (context == null ? 0 : context.hashCode()) * 31 + state;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ContextScope))
			return false;
		// Two scopes are equal when they hold the same thread, compared with TypeUtils.areEqual,
		// and the same state; a null or non-ContextScope argument gives false.
		return ((ContextScope) obj).sameContext(duplicate());
	}

	public static boolean equivalent(ContextScope objA, ContextScope objB) {
		return objA.sameContext(objB.duplicate());
	}

	public static boolean notEquivalent(ContextScope objA, ContextScope objB) {
		return !objA.sameContext(objB.duplicate());
	}

	public void copyTo(ContextScope dst) {
		dst.context = this.context;
		dst.state = this.state;
	}

	public ContextScope duplicate() {
		ContextScope res = new ContextScope();
		this.copyTo(res);
		return res;
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	private boolean sameContext(ContextScope that) {
		return TypeUtils.areEqual(that.context, this.context) && that.state == this.state;
	}

	public static boolean isEqual(ContextScope left, ContextScope right) {
		return left.equals(right);
	}

	@Override
	public Object Clone() {
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object obj) {
		copyTo((ContextScope) obj);
	}
}
