/*
 * Mutable box whose value field the tasks of one run can share.
 */
package com.aspose.nodejs.barcode.internal.parallel;

public class ResultHolder {
	public Object value;

	public ResultHolder(Object value) {
		this.value = value;
	}
}
