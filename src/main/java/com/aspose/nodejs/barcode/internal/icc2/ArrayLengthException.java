/*
 * Thrown by ColorTransform when a source or destination pixel array's length differs from its
 * channel count.
 */
package com.aspose.nodejs.barcode.internal.icc2;

import com.aspose.nodejs.barcode.internal.exception.ApplicationException2;

@SuppressWarnings("serial")
public class ArrayLengthException extends ApplicationException2 {
}
