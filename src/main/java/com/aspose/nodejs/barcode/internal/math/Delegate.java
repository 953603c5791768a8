/*
 * Base for delegate objects. The static combine and remove methods handle null operands, reject
 * operands of different runtime types and then dispatch to the overridable combineWith and
 * removeSelf. The base class stands for one target: its invocation list holds only itself,
 * combining throws, and removing yields null only for an equal delegate. It also carries result,
 * exception and argument slots that are filled during an invocation and read afterwards.
 */
package com.aspose.nodejs.barcode.internal.math;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.DelegateException;

public abstract class Delegate {

	private Object result;

	private RuntimeException exception;

	private Object[] arguments;

	public Delegate[] getInvocationList() {
		return new Delegate[] { this };
	}

	/**
	 * A null on either side returns the other operand, so two nulls give null; otherwise the exact
	 * runtime types must match before combineWith runs.
	 */
	public static Delegate combine(Delegate a, Delegate b) {

		if (a == null) {
			if (b == null) {
				return null;
			}
			return b;
		}

		if (b == null) {
			return a;
		}

		if (TypeUtils.getTypeOf(a) != TypeUtils.getTypeOf(b)) {
			throw new ArgumentException(StringUtil.format("Incompatible Delegate Types. First is {0} second is {1}.",
					new Object[] { TypeUtils.getTypeOf(a).getFullName(), TypeUtils.getTypeOf(b).getFullName() }));
		}

		return a.combineWith(b);
	}

	/**
	 * Folds the array left to right through combine, so null entries are passed over; a null array
	 * gives null.
	 */
	public static Delegate combineAll(Delegate... a) {
		
		if (a == null) {
			return null;
		}
		
		Delegate result = null;
		
		for (Delegate b:  a) {
			result = Delegate.combine(result, b);
		}
		
		return result;
	}

	protected Delegate combineWith(Delegate b) {
		throw new DelegateException(StringUtil.EMPTY);
	}

	public static Delegate remove(Delegate a, Delegate value) {

		if (a == null) {
			return null;
		}

		if (value == null) {
			return a;
		}

		if (TypeUtils.getTypeOf(a) != TypeUtils.getTypeOf(value)) {
			throw new ArgumentException(StringUtil.format("Incompatible Delegate Types. First is {0} second is {1}.",
					new Object[] { TypeUtils.getTypeOf(a).getFullName(), TypeUtils.getTypeOf(value).getFullName() }));
		}

		return a.removeSelf(value);
	}

	protected Delegate removeSelf(Delegate value) {

		if (this.equals(value)) {
			return null;
		}

		return this;
	}

	/**
	 * Repeats remove until, judged by equals, the result stops changing, and returns the last
	 * value.
	 */
	public static Delegate removeAll(Delegate a, Delegate value) {

		Delegate delegate = a;

		while (notEqualDelegates((a = Delegate.remove(a, value)), delegate)) {
			delegate = a;
		}

		return delegate;
	}

	protected void setResult(Object result) {
		this.result = result;
	}

	protected void setArguments(Object... arguments) {
		this.arguments = arguments;
	}

	public Object getArgument(int index) {
		return arguments[index];
	}

	public Object getResult() {
		return result;
	}

	public void setException(RuntimeException exception) {
		this.exception = exception;
	}

	public void throwIfException() {
		if (exception != null) {
			throw exception;
		}
	}

	public static boolean equalDelegates(Delegate a, Delegate b) {

		if (a == null) {
			if (b == null) {
				return true;
			}

			return false;
		}

		if (b == null) {
			return false;
		}

		return a.equals(b);
	}

	public static boolean notEqualDelegates(Delegate a, Delegate b) {
		return !equalDelegates(a, b);
	}
}
