/*
 * Shape record with type code 94 that can also be built from a record key's payload bitmap and sub
 * id.
 */
package com.aspose.nodejs.barcode.internal.objects;

import com.aspose.nodejs.barcode.internal.bitmap2.RecordKey;

public final class ShapeRecordWithStyle extends ShapeRecord {
	public ShapeRecordWithStyle() {
	}

	/**
	 * The key's sub id becomes the flags word written after the index.
	 */
	public ShapeRecordWithStyle(final RecordKey key, final int index) {
		this.shape = key.getPayload();
		this.flags = key.getSubId();
		this.index = index;
	}

	@Override
	public int getType() {
		return 94;
	}
}
