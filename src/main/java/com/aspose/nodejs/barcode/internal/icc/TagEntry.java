/*
 * Pairs a tag directory record with its tag data, which stays null until IccProfile.loadTag reads
 * and stores it.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.icctag.Tag;

class TagEntry {
	private final TagRecord tagRecord = new TagRecord();
	private Tag tagData;

	public TagEntry(TagRecord source) {
		// The record is copied, so later changes to the source record do not reach this entry.
		source.copyTo(this.tagRecord);
		this.tagData = null;
	}

	public final TagRecord getTagRecord() {
		return this.tagRecord;
	}

	public final Tag getTagData() {
		return this.tagData;
	}

	public final void setTagData(Tag tagData) {
		this.tagData = tagData;
	}
}
