/*
 * Holds a TIFF IFD field (type 13) as a long array, each element carrying one unsigned 32-bit
 * value. Storage matches the LONG layout: one value sits in the entry's 4-byte slot. More values
 * are written out of line through writeValues, with the slot holding their offset. readData picks
 * the same path from the stored count.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.imaging2.ArrayUtils;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public final class IfdArrayValue extends TagValueBase
{
	/**
	 * Each element is an unsigned 32-bit value, so a long keeps values above Integer.MAX_VALUE
	 * positive.
	 */
	private long[] longs;

	public IfdArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final long[] getLongs() {
		return this.longs;
	}

	public final void setLongs(long[] longs) {
		this.longs = longs;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap(this.longs);
	}

	@Override
	public long getElementSize() {
		return 4L;
	}

	@Override
	public int getType() {
		return 13;
	}

	@Override
	public Object getValue() {
		return this.longs;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, long[].class)) {
			throw new ArgumentException("Only uint array is supported.");
		}

		this.longs = TypeUtil.cast(value, long[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long result = 0L;
		long count = this.longs == null ? 0 : SystemArray.wrap(this.longs).getLongLength();
		// Two or more values give a raw size above 4 and are written here, e.g. 2 values return 8;
		// null or single-element arrays return 0.
		if ((this.longs != null) && (count > 1)) {
			dataStream.write(this.longs);
			result = count * 4;
		}
		return result;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// A count of 1 is read straight from the slot. Otherwise the slot is an unsigned pointer,
		// and the read happens only when pointer + count * 4 stays within the stream.
		if (count == 1L) {
			this.longs = dataReader.readUInt32s(offset, 1L);
		} else {
			long pointer = (dataReader.readUInt32(offset) & 0xFFFFFFFFL);
			if (pointer + count * 4 <= dataReader.getLength()) {
				this.longs = dataReader.readUInt32s(pointer, count);
			}
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new IfdArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((IfdArrayValue)dataType).longs = ArrayUtils.cloneLongs(this.longs);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		// Called only when everything fits the slot, so 1 value needs no padding and an empty
		// array is padded with 4 zeros.
		dataStream.write(this.longs);
		dataStream.write(new byte[4 - this.longs.length * 4]);
	}
}
