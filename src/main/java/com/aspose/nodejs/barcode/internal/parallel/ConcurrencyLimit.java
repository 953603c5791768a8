/*
 * Upper and lower thread counts that a scheduler can draw on.
 */
package com.aspose.nodejs.barcode.internal.parallel;

interface ConcurrencyLimit {
	int getMaxThreads();

	int getMinThreads();
}
