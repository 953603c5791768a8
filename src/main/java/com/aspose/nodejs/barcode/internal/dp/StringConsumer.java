/*
 * Callback that receives one string value and returns nothing.
 */
package com.aspose.nodejs.barcode.internal.dp;

public interface StringConsumer {

	public void accept(String value);

}
