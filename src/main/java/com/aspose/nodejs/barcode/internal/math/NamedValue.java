/*
 * Named entry whose constructor stores the given name in the inherited field.
 */
package com.aspose.nodejs.barcode.internal.math;

class NamedValue extends NamedBase {

	public NamedValue() {
	}

	public NamedValue(String name) {
		this.name = name;
	}
}
