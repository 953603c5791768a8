/*
 * Provides the shared sizing and slot-writing rules for array-backed tag values, built from the
 * element count and per-element byte size that each subclass reports.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public abstract class TagValueBase extends TiffDataType
{
	protected TagValueBase(int tagId) {
		super(tagId);
	}

	public abstract SystemArray getLengthInfo();

	public abstract long getElementSize();

	@Override
	public final long getCount() {
		long result = 0L;
		if (this.getLengthInfo() != null) {
			// The length is masked to an unsigned 32-bit count; a null length info gives 0.
			result = this.getLengthInfo().getLongLength() & 0xFFFFFFFFL;
		}
		return result;
	}

	@Override
	public final long getRawSize() {
		// The raw size is element size times count, reported as 0 when it fits in 4 bytes: three
		// 4-byte elements give 12, one gives 0.
		long size = (this.getElementSize() & 0xFFFFFFFFL) * (this.getCount() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		if ((size & 0xFFFFFFFFL) <= 4) {
			size = ((long)0) & 0xFFFFFFFFL;
		}
		return size;
	}

	@Override
	protected final void writeData(TiffStreamWriter dataStream, long offset) {
		// A non-zero raw size puts the offset in the slot, and a null length info writes 4 zero
		// bytes; otherwise the subclass writes the value inline.
		if ((this.getRawSize() & 0xFFFFFFFFL) > 0) {
			dataStream.writeUInt32(offset & 0xFFFFFFFFL);
		} else if (this.getLengthInfo() == null) {
			dataStream.writeInt32(0);
		} else {
			this.writeData(dataStream);
		}
	}

	protected abstract void writeData(TiffStreamWriter dataStream);
}
