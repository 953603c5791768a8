/*
 * Wraps one exception so it can be passed to error callbacks as an object.
 */
package com.aspose.nodejs.barcode.internal.threading;

/**
 * Holder Class.
 * 
 */
public class ExceptionHolder {

	/**
	 * The held exception
	 */
	Exception exception;

	public Exception getException() {
		return this.exception;
	}

	public ExceptionHolder(Exception e) {
		this.exception = e;
	}
}
