/*
 * Presents an existing ColorProfile stream as a stream that starts at startOffset. Positions,
 * lengths and absolute seeks are shifted by that offset, while reads and writes pass straight to
 * the wrapped stream. Each constructor wraps the stream with GuardedStream.wrap while holding a
 * class-wide lock. A stream assignable to ValueSupplier is wrapped directly; any other stream is
 * first passed through StreamRegistry.loadResource. On release, the inner stream is closed only
 * when ownsStream is set, with beforeDispose and afterDispose hooks around the close.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.encoding4.ValueSupplier;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.streams.GuardedStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class StreamContainer extends AbstractOptions implements ValueSupplier {
  /**
   * Chunk size for the read and copy loops, and the default buffer size for copyTo and saveToFile.
   */
  public static final int BUFFER_SIZE = 4096;
  private final ColorProfile innerStream;
  /**
   * Decides whether disposeResources closes the inner stream. It stays mutable through
   * setOwnsStream.
   */
  private boolean ownsStream;
  // Offset in the inner stream that is treated as position zero
  protected final long startOffset;
  /**
   * Per-instance object passed with the inner stream to SharedStream.syncRootOf in getValue.
   */
  private final Object syncRoot = new Object();
  /**
   * Static lock shared by every instance, so only one constructor at a time reads the stream and
   * wraps or registers it.
   */
  private static Object globalLock = new Object();

  public StreamContainer(ColorProfile stream) {
    this(stream, false);
  }

  public StreamContainer(ColorProfile stream, boolean ownsStream) {
    this(stream, ownsStream, false);
  }

  protected StreamContainer(ColorProfile stream, boolean ownsStream, boolean useCache) {
    if (stream == null) {
      throw new ArgumentNullException("stream");
    } else {
      synchronized (globalLock) {
        this.ownsStream = ownsStream;
        // The caller's current position becomes relative zero. A stream sitting at 100 makes
        // getPosition report 0 there.
        this.startOffset = stream.getPosition();
        this.innerStream =
            GuardedStream.wrap(TypeUtil.isAssignable(stream, ValueSupplier.class)
                ? stream
                : StreamRegistry.getInstance().loadResource(stream, useCache));
      }
    }
  }

  public StreamContainer(ColorProfile stream, long startPosition, boolean ownsStream) {
    this(stream, startPosition, ownsStream, false);
  }

  StreamContainer(ColorProfile stream, long startPosition, boolean ownsStream, boolean useCache) {
    if (stream == null) {
      throw new ArgumentNullException("stream");
    } else {
      synchronized (globalLock) {
        // Zero is always accepted, even on an empty stream; any other start must lie inside the
        // stream. With length 10, a start of 10 throws, and a start of 0 is allowed when the
        // length is 0.
        if (startPosition < 0 || (startPosition != 0 && startPosition >= stream.getLength())) {
          throw new ArgumentOutOfRangeException("startPosition");
        }
        this.ownsStream = ownsStream;
        this.startOffset = startPosition;
        this.innerStream =
            GuardedStream.wrap(TypeUtil.isAssignable(stream, ValueSupplier.class)
                ? stream
                : StreamRegistry.getInstance().loadResource(stream, useCache));
      }
    }
  }

  @Override
  public Object getValue() {
    checkDisposed();
    return SharedStream.syncRootOf(getInnerStream(), this.syncRoot);
  }

  public long getPosition() {
    checkDisposed();
    // The offset is subtracted: inner position 150 with startOffset 100 reports 50.
    return this.innerStream.getPosition() - this.startOffset;
  }

  public void setPosition(long position) {
    checkDisposed();
    // The offset is added back, with no bounds check.
    this.innerStream.setPosition(position + this.startOffset);
  }

  public ColorProfile getInnerStream() {
    checkDisposed();
    return this.innerStream;
  }

  public boolean isOwnsStream() {
    checkDisposed();
    return this.ownsStream;
  }

  public long getLength() {
    checkDisposed();
    return this.innerStream.getLength() - this.startOffset;
  }

  public void setLength(long length) {
    checkDisposed();
    // setLength(20) with startOffset 100 sets the inner length to 120.
    this.innerStream.setLength(length + this.startOffset);
  }

  public boolean canRead() {
    checkDisposed();
    return this.innerStream.canRead();
  }

  public boolean canSeek() {
    checkDisposed();
    return this.innerStream.canSeek();
  }

  public boolean canWrite() {
    checkDisposed();
    return this.innerStream.canWrite();
  }

  /**
   * Static and null-tolerant, returning null for a null container. It skips checkDisposed and
   * returns the wrapped inner stream.
   */
  public static ColorProfile unwrapStream(StreamContainer streamContainer) {
    ColorProfile colorProfile = null;
    if (streamContainer != null) {
      colorProfile = streamContainer.innerStream;
    }
    return colorProfile;
  }

  public void flushBuffer() {
    checkDisposed();
    this.innerStream.flush();
  }

  public void writeBytes(byte[] bytes) {
    checkDisposed();
    if (bytes == null) {
      throw new ArgumentNullException("bytes");
    } else {
      this.innerStream.write(bytes, 0, bytes.length);
    }
  }

  public void writeByte(byte value) {
    checkDisposed();
    this.innerStream.writeByte(value);
  }

  public int readBytes(byte[] bytes) {
    checkDisposed();
    if (bytes == null) {
      throw new ArgumentNullException("bytes");
    } else {
      return this.innerStream.read(bytes, 0, bytes.length);
    }
  }

  public byte[] toByteArray() {
    checkDisposed();
    // The constructors wrap innerStream with GuardedStream.wrap, which this cast depends on before
    // calling readAll.
    return TypeUtil.tryCast(this.innerStream, GuardedStream.class).readAll();
  }

  public byte[] readBytesAt(long position, long bytesCount) {
    checkDisposed();
    // All bounds are relative to startOffset. With length 100, position 90 and count 20 fails the
    // third test. Count 0 at position 99 passes and returns an empty array.
    if (position >= getLength() || position < 0) {
      throw new ArgumentOutOfRangeException("position", "The starting position is out of stream bounds.");
    } else if (bytesCount > getLength()) {
      throw new ArgumentOutOfRangeException("bytesCount", "The stream does not contain so many bytes.");
    } else if (bytesCount + position > getLength() && bytesCount > 0) {
      throw new ArgumentException("Reading so many bytes will cause passing the stream end.");
    } else {
      // A non-seekable stream is accepted only if it already sits at the requested position.
      if (this.innerStream.canSeek()) {
        setPosition(position);
      } else if (getPosition() != position) {
        throw new XmpException("Cannot seek to the desired position. The stream does not support seeking.");
      }
      byte[] result = new byte[((int) bytesCount)];
      long offset = 0;
      long remaining = bytesCount;
      byte[] buffer = new byte[BUFFER_SIZE];
      // Reads in chunks of at most 4096 bytes. For 10000 bytes that is 4096, 4096, then 1808. Any
      // read that returns fewer bytes than its chunk raises XmpException.
      while (remaining > 0) {
        int chunk = (int) MathHelper.min(buffer.length, remaining);
        if (this.innerStream.read(buffer, 0, chunk) == chunk) {
          System.arraycopy(buffer, 0, result, (int) offset, chunk);
          offset += chunk;
          remaining -= chunk;
        } else {
          throw new XmpException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.toText(chunk), " bytes."}));
        }
      }
      return result;
    }
  }

  public int readInto(byte[] buffer, int offset, int count) {
    checkDisposed();
    return this.innerStream.read(buffer, offset, count);
  }

  public int readByte() {
    checkDisposed();
    return this.innerStream.readByte();
  }

  /**
   * Only origin 0 is shifted by startOffset. Origins 1 and 2 pass through unchanged, and any other
   * origin moves nothing. The returned position is relative.
   */
  public long seek(long offset, int origin) {
    checkDisposed();
    switch (origin) {
      case 0:
        this.innerStream.seek(offset + this.startOffset, 0);
        break;
      case 1:
        this.innerStream.seek(offset, 1);
        break;
      case 2:
        this.innerStream.seek(offset, 2);
        break;
    }
    return getPosition();
  }

  public void rewind() {
    checkDisposed();
    // Seeks to relative zero, which is startOffset in the inner stream.
    this.innerStream.seek(this.startOffset, 0);
  }

  public void writeRange(byte[] buffer, int offset, int count) {
    checkDisposed();
    this.innerStream.write(buffer, offset, count);
  }

  public void copyTo(ColorProfile destinationStream) {
    copyToRange(destinationStream, BUFFER_SIZE, getLength());
  }

  public void copyToBuffered(ColorProfile destinationStream, int bufferSize) {
    copyToRange(destinationStream, bufferSize, getLength());
  }

  /**
   * Copies from the current position without rewinding. The loop ends quietly when a read returns
   * 0 or less, so a count larger than what remains copies only what is left. beforeCopy runs after
   * validation and before any byte moves.
   */
  public void copyToRange(ColorProfile destinationStream, int bufferSize, long bytesCount) {
    checkDisposed();
    if (destinationStream == null) {
      throw new ArgumentNullException("destinationStream");
    } else if (destinationStream == this.innerStream) {
      throw new XmpException("Saving to the same stream is not allowed.");
    } else if (bufferSize <= 0) {
      throw new ArgumentOutOfRangeException("bufferSize", "The buffer must be positive.");
    } else {
      beforeCopy(destinationStream);
      // The buffer is never larger than the request. A count of 0 allocates an empty buffer and
      // skips the loop.
      byte[] buffer = new byte[((int) MathHelper.min(bufferSize, bytesCount))];
      while (bytesCount > 0) {
        int read = this.innerStream.read(buffer, 0, (int) MathHelper.min(buffer.length, bytesCount));
        if (read <= 0) {
          return;
        }
        destinationStream.write(buffer, 0, read);
        bytesCount -= (long) read;
      }
    }
  }

  public void saveToFile(String filePath) {
    saveToFileRange(filePath, BUFFER_SIZE, getLength());
  }

  public void saveToFileBuffered(String filePath, int bufferSize) {
    saveToFileRange(filePath, bufferSize, getLength());
  }

  public void saveToFileRange(String filePath, int bufferSize, long bytesCount) {
    checkDisposed();
    if (filePath == null) {
      throw new ArgumentNullException("filePath");
    } else {
      // Rewinds to relative zero first, so the file receives content starting at startOffset.
      setPosition(0);
      FileStream fileStream = FileOperations.createFile(filePath);
      try {
        copyToRange(fileStream, bufferSize, bytesCount);
      } finally {
        if (fileStream != null) {
          fileStream.close();
        }
      }
    }
  }

  public void copyRemainingTo(StreamContainer streamContainer) {
    // Count is the bytes left after the current position. For length 100 at position 30, that is
    // 70.
    copyBytesTo(streamContainer, getLength() - getPosition());
  }

  public void copyBytesTo(StreamContainer streamContainer, long bytesCount) {
    // The bytes come from a ByteStream built over toByteArray's result, not from innerStream's
    // read position. checkDisposed is reached only through toByteArray.
    ByteStream byteStream = new ByteStream(toByteArray());
    try {
      long remaining = bytesCount;
      byte[] buffer = new byte[BUFFER_SIZE];
      while (remaining > 0) {
        int chunk = (int) MathHelper.min(buffer.length, remaining);
        // A short read from the in-memory copy raises XmpException instead of writing a partial
        // chunk.
        if (byteStream.read(buffer, 0, chunk) == chunk) {
          remaining -= chunk;
          streamContainer.writeRange(buffer, 0, chunk);
        } else {
          throw new XmpException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ", IntFormatter.toText(chunk), " bytes."}));
        }
      }
    } finally {
      if (byteStream != null) {
        byteStream.close();
      }
    }
  }

  /**
   * Whether the SharedStream under this container has been closed already.
   */
  public boolean isStreamReleased() {
    // A single-element array serves as an out parameter for findSyncStream.
    SharedStream[] syncStream = { null };
    // The result is true only when a SharedStream is found and it reports disposed.
    return SharedStream.findSyncStream(this.innerStream, syncStream) && syncStream[0].isDisposed();
  }

  /**
   * Has no disposed check, so ownership can still be changed after release.
   */
  public void setOwnsStream(boolean ownsStream) {
    this.ownsStream = ownsStream;
  }

  protected void afterDispose() {
  }

  protected void beforeDispose() {
  }

  protected void beforeCopy(ColorProfile destinationStream) {
  }

  @Override
  protected void releaseResources() {
    try {
      // The finally block lets the base release run even if closing the inner stream throws.
      disposeResources();
    } finally {
      super.releaseResources();
    }
  }

  protected void disposeResources() {
    if (this.ownsStream) {
      beforeDispose();
      try {
        SharedStream sharedStream = TypeUtil.tryCast(this.innerStream, SharedStream.class);
        // Closes the stream unless it is a SharedStream that already reports disposed.
        if (sharedStream == null || !sharedStream.isDisposed()) {
          this.innerStream.close();
        }
      } finally {
        // Runs after the close attempt even when the close throws.
        afterDispose();
      }
    }
  }
}
