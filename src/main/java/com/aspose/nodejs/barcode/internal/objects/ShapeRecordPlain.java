/*
 * Shape record with type code 93 and no other behaviour of its own.
 */
package com.aspose.nodejs.barcode.internal.objects;

public final class ShapeRecordPlain extends ShapeRecord {
	@Override
	public int getType() {
		return 93;
	}
}
