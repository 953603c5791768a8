/*
 * Wraps another ColorProfile stream and passes read, write, seek, position and length calls
 * straight to it, keeping a StreamDirection mode that the constructor sets. The byte-array
 * constructors build an input-mode wrapper over an in-memory ByteStream, and the no-argument
 * constructor builds an output-mode wrapper over an empty one. readAll and toInputStream copy the
 * whole inner content without moving the caller's position. dispose closes the inner stream at
 * most once.
 */
package com.aspose.nodejs.barcode.internal.streams;

import com.aspose.nodejs.barcode.internal.encoding4.ValueSupplier;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.imaging2.SharedStream;
import com.aspose.nodejs.barcode.internal.imaging2.StreamContainer;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class GuardedStream extends ColorProfile implements ValueSupplier
{
	public static final int BUFFER_SIZE = 4096;
	
	public static boolean TRACKING_ENABLED = true;
	
	/**
	 * Every stream operation is forwarded to this stream, and an explicit dispose closes it.
	 */
	private final ColorProfile inner;
	private int mode;
	/**
	 * Set by the first dispose, so later calls neither close the inner stream again nor call the
	 * base dispose a second time.
	 */
	private	boolean closed = false;
	/**
	 * Handed to SharedStream.syncRootOf together with the inner stream whenever getValue is
	 * called.
	 */
	private final Object lock = new Object();

	public GuardedStream(ColorProfile inner)
	{
		this(inner, 0);
	}
	
	public GuardedStream(ColorProfile inner, int mode)
	{
		this.inner = inner;
		this.mode = mode;
	}
	
	public GuardedStream()
	{
		this(new ByteStream(), StreamDirection.OUTPUT);
	}
	
	public GuardedStream(byte[] buffer)
	{
		this(new ByteStream(buffer, false), StreamDirection.INPUT);		   
	}
	
	public GuardedStream(byte[] buffer, int offset, int count)
	{
		this(new ByteStream(buffer, offset, count, false), StreamDirection.INPUT);
	}
	
	@Override
	public final Object getValue()
	{
		return SharedStream.syncRootOf(getInner(), lock);
	}
	
	public final ColorProfile getInner()
	{
		return inner;
	}
	
	public final int getMode()
	{
		return mode;
	}
	
	@Override
	public boolean canRead()
	{
		requireMode(StreamDirection.INPUT, false);
		return getInner().canRead();
	}
	
	@Override
	public boolean canSeek()
	{
		return getInner().canSeek();
	}
	
	@Override
	public boolean canWrite()
	{
		requireMode(StreamDirection.OUTPUT, false);
		return getInner().canWrite();
	}
	
	@Override
	public void flush()
	{
		requireMode(StreamDirection.OUTPUT);
		getInner().flush();
	}
	
	@Override
	public long getLength()
	{
		return getInner().getLength();
	}
	
	@Override
	public long getPosition()
	{
		return getInner().getPosition();
	}
	
	@Override
	public void setPosition(long position)
	{
		getInner().setPosition(position);
	}
	
	public static GuardedStream wrap(ColorProfile inner)
	{
		// Returns an existing wrapper as it is, so one GuardedStream is never nested inside
		// another.
		if(TypeUtil.isInstance(inner, GuardedStream.class))
		{
			return TypeUtil.cast(inner, GuardedStream.class);
		}
		else
		{
			return new GuardedStream(inner, 0);
		}
	}
	
	public static GuardedStream wrap(ByteStream stream)
	{
		return new GuardedStream(stream, 0);
	}
	
	public static GuardedStream wrap(FileStream stream)
	{
		return new GuardedStream(stream, 0);
	}
	
	public static StreamContainer wrapReadable(StreamContainer container)
	{
		(TypeUtil.cast((container.getInnerStream()), GuardedStream.class)).requireMode(2);
		// Builds a new input-mode GuardedStream over the bytes from toByteArray and puts it in a
		// new container.
		return new StreamContainer(new GuardedStream(container.toByteArray()), true);
	}
	
	@Override
	public final InputStream toInputStream()
	{
		requireMode(StreamDirection.OUTPUT);
		byte[] data = readAll();
		return new ByteArrayInputStream(data);
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		requireMode(StreamDirection.INPUT);
		return getInner().read(buffer, offset, count);
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		requireMode(StreamDirection.OUTPUT);
		getInner().write(buffer, offset, count);
	}
	
	@Override
	public int readByte()
	{
		requireMode(StreamDirection.INPUT);
		return getInner().readByte();
	}
	
	@Override
	public void writeByte(byte value)
	{
		requireMode(StreamDirection.OUTPUT);
		getInner().writeByte(value);
	}
	
	@Override
	public long seek(long offset, int origin)
	{
		return getInner().seek(offset, origin);
	}
	
	@Override
	public void setLength(long length)
	{
		getInner().setLength(length);
	}
	
	public final byte[] readAll()
	{
		// Saved so that the caller's position is the same after the copy as before it.
		final long position = getInner().getPosition();
		// Sized to the full inner length before the loop, which then fills it chunk by chunk.
		byte[] data = new byte[(int) getInner().getLength()];
		byte[] buffer = new byte[BUFFER_SIZE];
		
		int read;
		// Each pass seeks to the next unfilled offset and reads at most BUFFER_SIZE bytes. With a
		// length of 10000 and full reads, the offsets are 0, 4096 and 8192, and the last read
		// gives 1808 bytes.
		for (long offset = 0; offset != getInner().getLength(); offset += read)
		{
			getInner().seek(offset, 0);
			read = getInner().read(buffer, 0, buffer.length);
			System.arraycopy(buffer, 0, data, (int) offset, read);
		}
		
		getInner().seek(position, 0);
		return data;
	}
	
	@Override
	protected void dispose(boolean disposing)
	{
		if(!closed)
		{
			// Only an explicit dispose closes the inner stream. When disposing is false, only the
			// flag is set and the base class is notified.
			if(disposing && getInner() != null)
			{
				getInner().close();
			}
			
			closed = true;
			super.dispose(disposing);
		}
	}
	
	private void requireMode(int requested)
	{
		requireMode(requested, true);
	}
	private void requireMode(int requested, boolean check)
	{
		// The stream mode is not checked.
	}
}
