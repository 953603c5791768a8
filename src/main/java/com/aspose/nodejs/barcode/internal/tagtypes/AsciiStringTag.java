/*
 * Holds a Latin-1 text value and moves it between the object and a stream, counting the
 * terminating zero as part of the length. Texts of up to 3 characters fit the 4-byte value field,
 * and writeData writes them inline. For longer texts, readValue writes the bytes into the data
 * area and writeData stores only the offset it is given. readData reverses either layout and drops
 * the trailing zero byte.
 */
package com.aspose.nodejs.barcode.internal.tagtypes;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiffio.TiffStream;
import com.aspose.nodejs.barcode.internal.tiff2.TiffEntry;

public final class AsciiStringTag extends TiffEntry
{
	private String text;

	public final String getText()
	{
		return text;
	}

	public final void setText(String value)
	{
		text = value;
	}

	@Override
	public final long getCount()
	{
		// byte count of the text plus the terminating zero
		long count = 1;

		if (getText() != null)
		{
			// Example: "ABC" gives 1 + 3 = 4 and is stored inline, while "ABCD" gives 5 and needs
			// an offset.
			count = TypeUtil.toUInt32(TypeUtil.toUInt32(count, 10)
					+ TypeUtil.toUInt32(TypeUtil.toUInt32(TextEncoding.getEncoding("Latin1").getByteCount(getText()), 9), 10), 10);
		}

		return count;
	}

	@Override
	public final int getType()
	{
		return 2;
	}

	@Override
	public final long getRawValue()
	{
		long rawValue = getCount();

		if (TypeUtil.toUInt32(rawValue, 10) <= 4)
		{
			rawValue = 0;
		}

		return rawValue;
	}

	@Override
	public final Object getValue()
	{
		return text;
	}

	@Override
	public final void setValue(Object value)
	{
		// Null is accepted and clears the text; any value that is not a string throws.
		if (value != null && !TypeUtil.isInstanceOf(value, String.class))
		{
			throw new ArgumentException("Only string is supported.");
		}

		this.text = TypeUtil.castAs(value, String.class);
	}

	public AsciiStringTag(int tag)
	{
		super(tag);
	}

	@Override
	protected void readData(TiffStream dataStream, long length)
	{

		byte[] data;

		if (TypeUtil.toUInt32(length, 10) > 4)
		{
			// the value does not fit 4 bytes, so the entry holds an offset to it
			dataStream.seek(TypeUtil.toInt64(Long.valueOf(dataStream.readUInt32()), 10), 0);
			data = dataStream.readBytes(length);
		}
		else
		{
			data = new byte[4];
			dataStream.read(data);
		}

		if (data != null)
		{
			// The last byte of the counted length is the terminator. A length of 0 gives -1, which
			// leaves the current text unchanged.
			int textLength = TypeUtil.toInt32(length, 10) - 1;

			if (textLength >= 0)
			{
				this.text = TextEncoding.getEncoding("Latin1").getString(data, 0, textLength);
			}
		}
	}

	@Override
	public long readValue(TiffStream dataStream)
	{
		if (dataStream == null)
		{
			throw new ArgumentNullException("dataStream");
		}
		long length = 0;

		// Only text too long for the value field is written here. It returns the number of bytes
		// written, or 0 when writeData already put the text inline.
		if (TypeUtil.toUInt32(getCount(), 10) > 4)
		{
			length = writeBytes(dataStream);
		}

		return length;
	}

	@Override
	protected void writeData(TiffStream dataStream, long offset)
	{
		if (TypeUtil.toUInt32(this.getCount(), 10) > 4)
		{
			dataStream.writeUInt32(offset);
		}
		else
		{
			writeBytes(dataStream);
		}
	}

	@Override
	protected TiffEntry newInstance()
	{
		return new AsciiStringTag(getUnsignedTag());
	}

	@Override
	protected void copyTagTo(TiffEntry target)
	{
		((AsciiStringTag) target).text = text;

		super.copyTagTo(target);
	}

	private long writeBytes(TiffStream dataStream)
	{
		long result = 0;

		if (text != null)
		{
			byte[] bytes = TextEncoding.getEncoding("Latin1").getBytes(text);

			dataStream.write(bytes);

			// at least the terminating zero, padded up to 4 bytes
			int padding = MathHelper.max(1, (4 - bytes.length));

			dataStream.write(new byte[padding]);

			result = (TypeUtil.toUInt32(TypeUtil.toUInt32(TypeUtil.toUInt32(bytes.length, 9), 10)
					+ TypeUtil.toUInt32(TypeUtil.toUInt32(padding, 9), 10), 10));
		}
		else
		{
			// A null text writes an empty, zero-filled value field.
			dataStream.write(new byte[4]);

			result = 4;
		}

		return result;
	}
}
