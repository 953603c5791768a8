/*
 * Holds a TIFF SBYTE field (type 6) as a Java byte array, whose bytes are already signed. Up to
 * four bytes are stored in the entry's 4-byte value slot. Longer arrays go out of line, with the
 * slot holding their offset, and writeValues writes only that out-of-line case. readData follows
 * the same split based on the stored count.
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

public final class SignedByteArrayValue extends TagValueBase
{
	private byte[] bytes;

	public SignedByteArrayValue(int tagId) {
		super(tagId & 0xFFFF);
	}

	public final byte[] getBytes() {
		return this.bytes;
	}

	public final void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public SystemArray getLengthInfo() {
		return SystemArray.wrap(this.bytes);
	}

	@Override
	public long getElementSize() {
		return 1L;
	}

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public Object getValue() {
		return this.bytes;
	}

	@Override
	public void setValue(Object value) {
		if ((value != null) && !TypeUtil.isOfType(value, byte[].class)) {
			throw new ArgumentException("Only signed byte array is supported.");
		}

		this.bytes = TypeUtil.cast(value, byte[].class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long result = 0L;
		long count = this.bytes == null ? 0 : SystemArray.wrap(this.bytes).getLongLength();
		// Arrays of five or more bytes are written here, and their length is returned; shorter or
		// null arrays were handled inline and return 0.
		if ((this.bytes != null) && (count > 4)) {
			dataStream.write(this.bytes);
			result = count;
		}
		return result;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// A count of at most 4 is read from the slot at offset. Larger counts follow an unsigned
		// 32-bit pointer, and a pointer whose data would run past the stream leaves the array
		// unchanged.
		if (count <= 4) {
			this.bytes = dataReader.readBytes(offset, count);
		}
		else {
			long pointer = dataReader.readUInt32(offset) & 0xFFFFFFFFL;
			if (pointer + count <= dataReader.getLength()) {
				this.bytes = dataReader.readBytes(pointer, count);
			}
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new SignedByteArrayValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((SignedByteArrayValue)dataType).bytes = ArrayUtils.copyBytes(this.bytes);
		super.copyAttributesTo(dataType);
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream) {
		// Runs only when the raw size is 0 and the array is non-null, so 4 - length is between 0
		// and 4; two bytes get two zeros.
		dataStream.write(this.bytes);
		dataStream.write(new byte[4 - this.bytes.length]);
	}
}
