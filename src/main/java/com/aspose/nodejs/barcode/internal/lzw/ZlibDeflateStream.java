/*
 * Compresses bytes written to it with a lazily created `ZStream` and writes the compressed output
 * to a wrapped stream. Every `write` deflates into a reusable 8192-byte buffer and forwards what
 * was produced. `close` finishes the stream, ends the deflate state and, when `writeTrailer` is
 * set, appends a CRC-32 and a byte count computed by `Crc32`. Reading and seeking are not
 * supported.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.mx.InvalidFormatException;

public class ZlibDeflateStream extends ColorProfile
{
	// Const data
	protected int bufferSize = 8192;

	// Buffer for manipulating data
	protected byte[] buffer;

	// Data for work
	protected ColorProfile output;
	private final int level;
	/**
	 * One flag controls three things: the zlib header requested from `ZStream`, creation of the
	 * `Crc32`, and the trailer written at finish.
	 */
	private final boolean writeTrailer;
	private final boolean leaveOpen;

	// Check sum object
	private Crc32 crc;

	/**
	 * Set by `dispose` so repeated disposal closes the stream only once.
	 */
	private boolean finished;

	public ZlibDeflateStream(ColorProfile stream, int level, boolean writeTrailer, boolean leaveOpen)
	{
		this.output = stream;
		this.leaveOpen = leaveOpen;
		this.level = level;
		this.writeTrailer = writeTrailer;

		if (this.writeTrailer)
		{
			crc = new Crc32();
		}
	}

	@Override
	public boolean canRead()
	{
		return false;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return this.output.canWrite();
	}

	@Override
	public long getLength()
	{
		return this.output.getLength();
	}

	@Override
	public long getPosition()
	{
		throw new NotImplementedException();
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotImplementedException();
	}

	/**
	 * Returns 0 when no trailer was requested, because no checksum object exists then.
	 */
	final int getChecksum()
	{
		if (this.crc == null)
		{
			return 0;
		}
		return this.crc.getValue();
	}

	private ZStream zstream;

	/**
	 * The `ZStream` constructor initializes at the default level, so the state is immediately
	 * re-initialized with this stream's level and header choice.
	 */
	private ZStream getZStream()
	{
		if (this.zstream == null)
		{
			this.zstream = new ZStream();
			this.zstream.strategy = 0;
			this.zstream.initWithLevelAndHeader(this.level, writeTrailer);
		}

		return this.zstream;
	}

	private byte[] getBuffer()
	{
		if (this.buffer == null)
		{
			this.buffer = new byte[this.bufferSize];
		}

		return this.buffer;
	}

	@Override
	public void close()
	{
		// A null output means the stream is already closed, which makes repeated `close` calls
		// no-ops.
		if (this.output == null) return;

		try
		{
			this.finishStream();
		}
		finally
		{
			// `getZStream` creates a deflate state if nothing was ever written, so `end` always
			// runs on a non-null instance; in that case `finishStream` returned early and no bytes
			// were output.
			if (this.getZStream() != null)
			{
				this.zstream.end();
			}

			if (!leaveOpen)
			{
				this.output.close();
			}

			this.output = null;
		}
	}

	@Override
	public void flush()
	{
		this.output.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		throw new NotImplementedException();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotImplementedException();
	}

	@Override
	public void setLength(long value)
	{
		this.output.setLength(value);
	}

	@Override
	public void write(byte[] source, int offset, int count)
	{
		// The checksum is updated before the zero-count check; a zero count only leaves the
		// checksum unchanged.
		if (this.crc != null)
		{
			this.crc.update(source, offset, count);
		}

		if (count == 0)
		{
			return;
		}

		this.getZStream();
		zstream.nextIn = source;
		zstream.nextInIndex = offset;
		zstream.availIn = count;
		// Each pass offers the whole buffer as output space and forwards whatever was produced.
		// The loop repeats while input remains or the buffer came back completely full, because a
		// full buffer may mean more output is waiting.
		do
		{
			zstream.nextOut = this.getBuffer();
			zstream.nextOutIndex = 0;
			zstream.availOut = this.buffer.length;
			int status = zstream.deflate(false);
			if (status != Z_OK && status != Z_STREAM_END)
			{
				throw new InvalidFormatException("deflating error ");
			}

			this.output.write(this.buffer, 0, this.buffer.length - zstream.availOut);
		} while (!(zstream.availIn == 0 && zstream.availOut != 0));
	}

	// const values
	private static final int Z_OK = 0;
	private static final int Z_STREAM_END = 1;

	@Override
	protected void dispose(boolean disposing)
	{
		// Closing happens only when `disposing` is true and the stream is not already closed, but
		// the instance is marked finished in either case.
		if (!finished)
		{
			if (disposing && (this.output != null))
			{
				this.close();
			}
			finished = true;
		}
	}

	private void finishStream()
	{
		// With no prior write there is no deflate state, so nothing at all is emitted, not even a
		// header.
		if (this.zstream == null)
		{
			return;
		}

		// Note: In this 'Finish' method, all data compressed is
		// directly written into the output stream.
		do
		{
			zstream.nextOut = this.getBuffer();
			zstream.nextOutIndex = 0;
			zstream.availOut = this.buffer.length;
			// Passing true asks the state to flush everything and end the deflate stream, so this
			// loop drains the final blocks.
			int status = zstream.deflate(true);
			if (status != Z_STREAM_END && status != Z_OK)
			{
				throw new InvalidFormatException(StringUtil.format("deflating error.", new Object[0]));
			}

			// Write the compressed data to the backing stream.
			// Only write out non-zero data to the output.
			if ((this.buffer.length - zstream.availOut) > 0)
			{
				this.output.write(this.buffer, 0, (this.buffer.length - zstream.availOut));
			}
		} while (!(zstream.availIn == 0 && zstream.availOut != 0));

		this.flush();

		// The trailer is written after the compressed data: first the 4-byte CRC-32, then the
		// total input byte count truncated to 32 bits. For example, 5,000,000,000 bytes is stored
		// as 705,032,704.
		if (writeTrailer)
		{
			// Write out the calculated CRC32 checksum:
			int checksum = this.crc.getValue();
			this.output.write(ByteConverter.getBytes2(checksum), 0, 4);

			// And write out the number of bytes written in a 4 byte
			// integer format:
			int i = (int) (this.crc.getTotalBytes() & 0xffffffffL);
			this.output.write(ByteConverter.getBytes2(i), 0, 4);
		}
	}
}
