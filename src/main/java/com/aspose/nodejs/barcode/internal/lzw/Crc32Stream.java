/*
 * Wraps another stream and passes reads and writes through to it, adding every byte moved to a
 * shared `Crc32`. An optional declared length caps how many bytes reads may deliver. The `Crc32`
 * byte count also serves as the position and total, and seeking or resizing is not supported.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

// Stream adapter that computes a CRC32 checksum of the data passed through it.
class Crc32Stream extends ColorProfile
{
	// Const data
	private static final long UNKNOWN_LENGTH = -99;

	// Data for work
	private final Crc32 crc;
	private final ColorProfile inner;
	/**
	 * `UNKNOWN_LENGTH` marks the absence of a cap; in that case `getLength` asks the inner stream
	 * and reads are not limited.
	 */
	private long length = UNKNOWN_LENGTH;
	/**
	 * When true, closing this wrapper leaves the inner stream open.
	 */
	private boolean leaveOpen;

	public Crc32Stream(ColorProfile stream)
	{
		// Without an explicit flag, the inner stream is left open on close.
		this(true, UNKNOWN_LENGTH, stream);
	}

	public Crc32Stream(ColorProfile stream, boolean leaveOpen)
	{
		this(leaveOpen, UNKNOWN_LENGTH, stream);
	}

	public Crc32Stream(ColorProfile stream, long length)
	{
		this(true, length, stream);

		// The check runs after the private constructor has assigned the fields, so a negative
		// length, including the -99 marker, still fails with `ArgumentException`.
		if (length < 0)
		{
			throw new ArgumentException("length");
		}
	}

	public Crc32Stream(ColorProfile stream, long length, boolean leaveOpen)
	{
		this(leaveOpen, length, stream);

		if (length < 0)
		{
			throw new ArgumentException("length");
		}
	}

	private Crc32Stream(boolean leaveOpen, long length, ColorProfile inner)
	{
		this.inner = inner;
		this.crc = new Crc32();
		this.length = length;
		this.leaveOpen = leaveOpen;
	}

	@Override
	public boolean canRead()
	{
		return inner.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return inner.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return inner.canWrite();
	}

	public final int getChecksum()
	{
		return this.crc.getValue();
	}

	public final boolean getLeaveOpen()
	{
		return leaveOpen;
	}
	public final void setLeaveOpen(boolean value)
	{
		leaveOpen = value;
	}

	@Override
	public long getLength()
	{
		if (length == UNKNOWN_LENGTH)
		{
			return inner.getLength();
		}
		else
		{
			return length;
		}
	}

	@Override
	public long getPosition()
	{
		// The position is the count of bytes checksummed so far, which includes bytes written as
		// well as bytes read.
		return this.crc.getTotalBytes();
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotImplementedException();
	}

	public final long getTotalBytes()
	{
		return this.crc.getTotalBytes();
	}

	@Override
	public void close()
	{
		// The inner stream is closed only when `leaveOpen` is false.
		super.close();
		if (!leaveOpen)
		{
			inner.close();
		}
	}

	@Override
	public void flush()
	{
		inner.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Limit the read to the declared length and update the checksum
		int readCount = count;

		// Example: with length 100, 90 bytes already counted and a request for 50, only 10 bytes
		// are requested from the inner stream. Once 100 bytes are counted, reads return 0.
		if (length != UNKNOWN_LENGTH)
		{
			if (this.crc.getTotalBytes() >= length)
			{
				return 0;
			}

			long remaining = length - this.crc.getTotalBytes();

			if (remaining < count)
			{
				readCount = (int) remaining;
			}
		}

		int read = inner.read(buffer, offset, readCount);

		// Only the bytes actually returned are checksummed, so a short read does not add stale
		// buffer contents.
		if (read > 0)
		{
			this.crc.update(buffer, offset, read);
		}

		return read;
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotImplementedException();
	}

	@Override
	public void setLength(long value)
	{
		throw new NotImplementedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		// Generate crc sum
		if (count > 0)
		{
			// The checksum is updated before the data is passed on, so it includes the bytes even
			// if the inner write then fails.
			this.crc.update(buffer, offset, count);
		}
		inner.write(buffer, offset, count);
	}
}
