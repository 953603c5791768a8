/*
 * Carries one exception as a value, returned unchanged by getException.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.math.Sentinel2;

public class WrappedException extends Sentinel2 {
	Exception exception;

	public WrappedException(Exception exception) {
		this.exception = exception;
	}

	public Exception getException() {
		return exception;
	}

}
