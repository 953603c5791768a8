/*
 * Holds a TIFF ASCII field as a Java string and converts it to and from Latin-1 bytes with a
 * trailing null. The count includes that terminator, so strings of up to three characters fit in
 * the entry's 4-byte value slot and give a raw size of 0. Longer strings are stored out of line:
 * writeData puts only the offset in the slot, and writeValues writes the bytes.
 */
package com.aspose.nodejs.barcode.internal.tiff6;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamReader;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStreamWriter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff4.TiffDataType;

public final class AsciiStringValue extends TiffDataType
{
	private String text;

	public AsciiStringValue(int tagId) {
		super(tagId);
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	/**
	 * Example: "AB" encodes to 2 bytes, so the count is 3; a null text gives 1, the terminator
	 * alone.
	 */
	@Override
	public long getCount() {
		long length = 1;
		// The count includes the null byte.
		if (this.text != null) {
			length += TextEncoding.getEncoding("Latin1").getByteCount(this.text);
		}

		return length;
	}

	@Override
	public int getType() {
		// TIFF field type 2, ASCII.
		return 2;
	}

	@Override
	public long getRawSize() {
		// A result of 0 means the value fits the 4-byte slot and has no out-of-line data; "ABCD"
		// has count 5 and so a raw size of 5.
		long size = this.getCount();
		if (size <= 4) {
			size = 0;
		}
		return size;
	}

	@Override
	public Object getValue() {
		return this.text;
	}

	@Override
	public void setValue(Object value) {
		// Accepts only a String or null; any other type throws ArgumentException and leaves the
		// text unchanged.
		if ((value != null) && !TypeUtil.isOfType(value, String.class)) {
			throw new ArgumentException("Only string is supported.");
		}

		this.text = TypeUtil.cast(value, String.class);
	}

	@Override
	public long writeValues(TiffStreamWriter dataStream) {
		if (dataStream == null){
			throw new ArgumentNullException("dataStream");
		}
		long result = 0;
		// Follows getRawSize: inline strings were already written by writeData, so nothing is
		// written here and 0 is returned.
		if (this.getCount() > 4) {
			result = this.writeText(dataStream);
		}
		return result;
	}

	@Override
	protected void readData(TiffStreamReader dataReader, long offset, long count) {
		// count is the entry's stored count, including the terminator. If the bytes at the pointer
		// would run past the end of the stream, or if count is 0, the text keeps its previous
		// value.
		byte[] bytes = null;
		if (count > 4) {
			long pointer = dataReader.readUInt32(offset);
			if (pointer + count <= dataReader.getLength()) {
				bytes = dataReader.readBytes(pointer, count);
			}
		} else { // Read bytes from tag offset (not a pointer)
			// Always reads the full 4-byte slot; only the first count - 1 bytes are decoded below.
			bytes = dataReader.readBytes(offset, 4);
		}
		if (bytes != null) {
			// Drops the trailing null: a count of 3 decodes 2 characters.
			int length = (int)count - 1;
			if (length >= 0) {
				this.text = TextEncoding.getEncoding("Latin1").getString(bytes, 0, length);
			}
		}
	}

	@Override
	protected void writeData(TiffStreamWriter dataStream, long offset) {
		if (this.getCount() > 4) {
			dataStream.writeUInt32(offset);
		}
		else {
			this.writeText(dataStream);
		}
	}

	@Override
	protected TiffDataType createCopy() {
		return new AsciiStringValue(this.getTagId());
	}

	@Override
	protected void copyAttributesTo(TiffDataType dataType) {
		((AsciiStringValue)dataType).text = this.text;
		super.copyAttributesTo(dataType);
	}

	/**
	 * Writes the Latin-1 bytes plus zero padding and returns the number of bytes written. Padding
	 * is max(1, 4 - length): "AB" gets 2 zeros to fill the 4-byte slot, and "ABCD" gets 1
	 * terminator for 5 bytes, which matches getCount. A null text writes 4 zeros.
	 */
	private long writeText(TiffStreamWriter dataStream) {
		long written;
		if (this.text != null) {
			byte[] bytes = TextEncoding.getEncoding("Latin1").getBytes(this.text);
			dataStream.write(bytes);
			int padding = MathHelper.max(1, 4 - bytes.length); // The byte count must have at least 1 value (0x0).
			dataStream.write(new byte[padding]);
			written = bytes.length + padding;
		}
		else {
			dataStream.write(new byte[4]);
			written = 4;
		}
		return written;
	}
}
