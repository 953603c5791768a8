/*
 * Unchecked exception type that adds nothing to IllegalStateException.
 */
package com.aspose.nodejs.barcode.internal.socket2;

public class AsyncOperationException extends IllegalStateException {
}
