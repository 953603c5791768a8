/*
 * Shares one underlying stream among several owners through a reference count, and reopens the
 * file behind it when the inner stream turns out to be disposed. Most operations reject use after
 * disposal, then delegate to the inner stream. On ObjectDisposedException they call tryRecover and
 * repeat themselves, rethrowing if recovery fails. Closing hands the wrapper to
 * StreamRegistry.store, which drops one reference; the inner stream is closed and the wrapper
 * marked disposed only at zero. Locks use the inner stream's sync root when it has one. StreamKey
 * identifies a stream by file path, or else by the stream object, for the registry cache.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.EqualityComparer;
import com.aspose.nodejs.barcode.internal.encoding4.ValueSupplier;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.ObjectDisposedException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.AsyncHandle;
import com.aspose.nodejs.barcode.internal.math.Equatable;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.ResultAction;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.streams.GuardedStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class SharedStream
    extends ColorProfile
    implements ValueSupplier
{
    /**
     * Chunk size used by readRange and, through copyTo, by copyBuffered.
     */
    public static final int BUFFER_SIZE = 4096;
        
    /**
     * Fallback monitor for getValue when the inner stream supplies no sync root of its own.
     */
    private final Object syncLock = new Object();
        
    /**
     * tryRecover replaces this with a freshly opened file stream, and removeAndClose sets it to
     * null once it has closed it.
     */
    private ColorProfile inner;
    private boolean disposed;
    /**
     * Starts at 1 for the creator. StreamRegistry releases that reference right after building a
     * wrapper and adds one per load, so for registry wrappers the count tracks loads not yet
     * released.
     */
    private AtomicInteger refCount = new AtomicInteger(1);
        
    public SharedStream(ColorProfile stream)
    {
        // Null is rejected up front so that each delegating call has a stream to forward to.
        if (stream == null)
            throw new ArgumentNullException("stream");

        inner = stream;
    }
        
    public final int getRefCount()
    {
        return refCount.get();
    }
        
    @Override
    public final Object getValue()
    {
        return syncRootOf(inner, syncLock);
    }
        
    @Override
    public long getPosition()
    {
        checkNotDisposed();
            
        long result = 0L;
        try { result = inner.getPosition(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return getPosition(); }
        return result;
    }
                
    @Override
    public void setPosition(long value)
    {
        checkNotDisposed();
            
        try { inner.setPosition(value); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; setPosition(value); }
    }
        
    @Override
    public long getLength()
    {
        checkNotDisposed();
            
        long result = 0L;
        try { result = inner.getLength(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return getLength(); }
        return result;
    }
        
    @Override
    public boolean canRead()
    {
        checkNotDisposed();
            
        boolean result = false;
        try { result = inner.canRead(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return canRead(); }
        return result;
    }
        
    @Override
    public boolean canSeek()
    {
        checkNotDisposed();
            
        boolean result = false;
        try { result = inner.canSeek(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return canSeek(); }
        return result;
    }
        
    @Override
    public boolean canWrite()
    {
        checkNotDisposed();
            
        boolean result = false;
        try { result = inner.canWrite(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return canWrite(); }
        return result;
    }
        
    /**
     * findSyncStream callers, copyBuffered and StreamRegistry.store read this to reach the stream
     * behind the wrapper.
     */
    public ColorProfile getBaseStream()
    {
        return inner;
    }
        
    /**
     * Becomes true only in a dispose pass that finds no owners left, so earlier closes leave the
     * wrapper usable.
     */
    public final boolean isDisposed()
    {
        return disposed;
    }
        
    /**
     * Adds one owner and returns the new count; it is paired with release, which
     * StreamRegistry.store calls when an owner closes.
     */
    public int addRef()
    {
        return refCount.incrementAndGet();
    }
        
    /**
     * Drops one owner and returns the new count, which may reach zero or go below; it closes
     * nothing by itself.
     */
    public int release()
    {
        return refCount.decrementAndGet();
    }
        
    /**
     * Sync root of the stream if it provides one, else a fresh object that is shared with no other
     * caller.
     */
    public static Object syncRootOf(ColorProfile stream)
    {   
        return syncRootOf(stream, new Object());
    }
        
    public static Object syncRootOf(ColorProfile stream, Object alternative)
    {   
        ValueSupplier streamWithSyncRoot1 = TypeUtil.tryCast(stream, ValueSupplier.class);
        return (streamWithSyncRoot1 != null) ? streamWithSyncRoot1.getValue() : alternative;
    }
        
    @Override
    public final void close()
    {
        // Goes through dispose(true), so closing a shared wrapper only releases this owner until
        // the count falls to zero.
        this.dispose(true);
    }
        
    @Override
    public void flush()
    {
        checkNotDisposed();
            
        try { inner.flush(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; flush(); }
    }
        
    /**
     * Writes every byte of the array at the current position; a null array throws
     * ArgumentNullException.
     */
    public void writeAll(byte[] bytes)
    {
        checkNotDisposed();
            
        try
        {
            if (bytes == null)
                    throw new ArgumentNullException("bytes");
            inner.write(bytes, 0, bytes.length);
        }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; writeAll(bytes); }
    }
        
    @Override
    public void writeByte(byte value)
    {
        checkNotDisposed();
            
        try { inner.writeByte(value); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; writeByte(value); }
    }
        
    /**
     * Makes one inner read sized to the whole array and returns the count that read reports.
     */
    public int readBytes(byte[] bytes)
    {
        checkNotDisposed();
            
        int result = 0;
        try
        {
            if (bytes == null)
                    throw new ArgumentNullException("bytes");
            result = inner.read(bytes, 0, bytes.length);
        }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return readBytes(bytes); }
        return result;
    }
        
    public byte[] toArray()
    {
        checkNotDisposed();
            
        // Reads length bytes starting at 0 through readRange, so its seek and bounds rules apply;
        // with a length of 0 the position check already fails.
        return readRange(0L, getLength());
    }
        
    public byte[] readRange(long position, long bytesCount)
    {
        checkNotDisposed();
            
        byte[] result = null;
        // Kept because bytesCount is counted down in the loop; a retry after recovery restarts the
        // read from position with the original count.
        final long requestedCount = bytesCount;
        try
        {
            // Bounds rule: position must lie in [0, length) and position + bytesCount must not
            // exceed the length. With length 100, position 90 and 10 bytes pass, while position 90
            // and 11 bytes throw ArgumentException.
            if (position >= getLength() || position < 0L)
                throw new ArgumentOutOfRangeException("position",
                    "The starting position is out of stream bounds.");
            if (bytesCount > getLength())
                throw new ArgumentOutOfRangeException("bytesCount",
                    "The stream does not contain so many bytes.");
            if (position + bytesCount > getLength() && bytesCount > 0L)
                throw new ArgumentException("Reading so many bytes will cause passing " +
                    "the stream end.");
                
            // A seekable stream is moved to position; otherwise the stream must already sit there,
            // since it cannot be moved.
            if (inner.canSeek())
                setPosition(position);
            else if (getPosition() != position)
                throw new XmpException("Cannot seek to the desired position. " +
                    "The stream does not support seeking.");
            long currentOffset = 0L;
            result = new byte[(int)bytesCount];
            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesActuallyRead = 0;
            int shortBytesCount = 0;
            // Copies in chunks of at most BUFFER_SIZE: 10000 bytes take reads of 4096, 4096 and
            // 1808. Any short read aborts with XmpException instead of reading the rest.
            while (bytesCount > 0L)
            {
                shortBytesCount = (int)MathHelper.min(buffer.length, bytesCount);
                bytesActuallyRead = inner.read(buffer, 0, shortBytesCount);
                if (bytesActuallyRead != shortBytesCount)
                    throw new XmpException(StringUtil.concatAll(new String[]{"Copy operation cannot complete. Cannot read ",
                        IntFormatter.format(shortBytesCount), " bytes."}));
                System.arraycopy(buffer, 0, result, (int)currentOffset, shortBytesCount);
                currentOffset += (long)shortBytesCount;
                bytesCount -= (long)shortBytesCount;
                    
            }
        }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return readRange(position, requestedCount); }
        return result;
    }
        
    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        checkNotDisposed();
            
        int result = 0;
        try { result = inner.read(buffer, offset, count); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return read(buffer, offset, count); }
        return result;
    }
        
    @Override
    public int readByte()
    {
        checkNotDisposed();
            
        int result = 0;
        try { result = inner.readByte(); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return readByte(); }
        return result;
    }
        
    @Override
    public long seek(long offset, int origin)
    {
        checkNotDisposed();
            
        long result = 0L;
        try { result = inner.seek(offset, origin); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; return seek(offset, origin); }
        return result;
    }
        
    @Override
    public void setLength(long value)
    {
        checkNotDisposed();
            
        try { inner.setLength(value); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; setLength(value); }
    }
        
    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        checkNotDisposed();
            
        try { inner.write(buffer, offset, count); }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; write(buffer, offset, count); }
    }
        
    public void copyTo(ColorProfile destination)
    {
        // Copies from the current position, up to getLength bytes, in BUFFER_SIZE chunks; the copy
        // stops earlier if a read returns 0.
        copyBuffered(destination, BUFFER_SIZE, getLength());
    }
        
    /**
     * Asynchronous calls are only guarded against disposal and are passed straight through,
     * without the recovery retry.
     */
    @Override
    public AsyncHandle beginRead(byte[] buffer, int offset, int count, ResultAction callback,
                                 Object state)
    {
        checkNotDisposed();
            
        return inner.beginRead(buffer, offset, count, callback, state);
    }
        
    @Override
    public AsyncHandle beginWrite(byte[] buffer, int offset, int count,
                                  ResultAction callback, Object state)
    {
        checkNotDisposed();
            
        return inner.beginWrite(buffer, offset, count, callback, state);
    }
        
    @Override
    public int endRead(AsyncHandle asyncResult)
    {
        checkNotDisposed();
            
        return inner.endRead(asyncResult);
    }
        
    @Override
    public void endWrite(AsyncHandle asyncResult)
    {
        checkNotDisposed();
            
        inner.endWrite(asyncResult);
    }
        
    /**
     * Unlike close, this throws if the wrapper is already disposed, then closes.
     */
    @Override
    public void dispose()
    {
        checkNotDisposed();
        
        close();
    }
        
    /**
     * Follows the wrapper chain, unwrapping StreamContainer and GuardedStream layers, until it
     * meets a SharedStream; it stores that in streamRef[0] and returns true. Any other object, or
     * a null inner, ends the walk with streamRef[0] set to null and a result of false. The
     * one-element array serves as an out parameter.
     */
    public static boolean findSyncStream(Object innerStream, SharedStream[] streamRef)
    {
        SharedStream syncStream = null;
        Object current = innerStream;
        while (current != null)
        {
            if (TypeUtil.isInstance(current, StreamContainer.class))
            {
                StreamContainer streamContainer = TypeUtil.tryCast(current, StreamContainer.class);
                current = streamContainer.getInnerStream();
            }
            else if (TypeUtil.isInstance(current, GuardedStream.class))
            {
                GuardedStream guardedStream = TypeUtil.tryCast(current, GuardedStream.class);
                current = guardedStream.getInner();
            }
            else if (TypeUtil.isInstance(current, SharedStream.class))
            {
                syncStream = (SharedStream)current;
                streamRef[0] = syncStream;
                return true;
            }
            else
                current = null;
        }
        streamRef[0] = null;
        return false;
    }
        
    // Reopens the underlying file after the inner stream was disposed; returns whether that succeeded.
    private boolean tryRecover()
    {
        // Recovery runs on the shared monitor, so only one caller at a time swaps the inner
        // stream.
        synchronized (getValue())
        {
            boolean result = false;
            SharedStream[] syncStreamRef = new SharedStream[]{
                null};
                
            // Locate the SharedStream reachable from this object; its base stream decides how
            // recovery proceeds.
            boolean hasStream = findSyncStream(this, syncStreamRef);
            SharedStream syncStream = syncStreamRef[0];
            if (hasStream)
            {
                // First case: a file-backed base is reopened by its path, and the new stream
                // becomes this wrapper's inner stream.
                FileStream fileStream = TypeUtil.tryCast((syncStream.getBaseStream()), FileStream.class);
                if (fileStream != null)
                {
                    inner = FileOperations.openFile(fileStream.getPath(), 3,
                        1, 1);

                    result = true;
                }
                else if (TypeUtil.isInstance(syncStream.getBaseStream(),
                    GuardedStream.class))
                {
                    syncStreamRef[0] = syncStream;
                    boolean hasStream2 = findSyncStream(syncStreamRef[0].getBaseStream(),
                        syncStreamRef);

                    syncStream = syncStreamRef[0];
                    if (hasStream2)
                    {
                        fileStream = TypeUtil.tryCast(
                            (syncStream.getBaseStream()), FileStream.class);

                        if (fileStream != null)
                        {
                            inner = FileOperations.openFile(fileStream.getPath(),
                                3, 1, 1);

                            result = true;
                        }
                    }
                }
            }
            return result;
        }
    }
        
    /**
     * Copies up to bytesCount bytes from the inner stream's current position into destination, in
     * chunks of at most bufferSize, and stops early when a read returns 0. Copying onto the inner
     * stream itself, directly or through another SharedStream over it, is rejected.
     */
    private void copyBuffered(ColorProfile destination, int bufferSize, long bytesCount)
    {
        checkNotDisposed();
                
        try
        {
            if (destination == null)
                throw new ArgumentNullException("destinationStream");
            if (destination == inner)
                throw new XmpException("Saving to the same stream is not allowed.");
            else if (TypeUtil.isInstance(destination, SharedStream.class))
                if (((SharedStream)destination).getBaseStream()
                    == inner)
                    throw new XmpException("Saving to the same stream is not allowed.");
            if (bufferSize <= 0)
                throw new ArgumentOutOfRangeException("bufferSize",
                    "The buffer must be positive.");
            // The buffer never exceeds the bytes still wanted: a bufferSize of 4096 against 1000
            // requested bytes allocates 1000 bytes.
            byte[] buffer = new byte[(int)MathHelper.min(bufferSize, bytesCount)];
            int bytesReadFromStream = 0;
            while (bytesCount > 0L &&
                (bytesReadFromStream =
                    inner.read(buffer, 0,
                        (int)MathHelper.min(buffer.length, bytesCount))) > 0)
            {
                destination.write(buffer, 0, bytesReadFromStream);
                // bytesCount is the parameter itself, so a retry after recovery passes only the
                // bytes still missing.
                bytesCount -= (long)bytesReadFromStream;
            }
        }
        catch(ObjectDisposedException ex){ if (!tryRecover()) throw ex; copyBuffered(destination, bufferSize, bytesCount); }
    }
        
    /**
     * Releases this owner through StreamRegistry.store, which decrements the count only if the
     * base stream's key is cached. It then closes the inner stream once no owner remains. It runs
     * under the shared monitor, as dispose does.
     */
    protected void removeAndClose()
    {
        synchronized (getValue())
        {
            StreamRegistry.getInstance().store(this);
                
            if ((inner != null) && (!isDisposed()) && (refCount.get() <= 0))
            {
                    inner.close();
                    inner = null;
            }
        }
    }
        
    /**
     * Hook for subclasses, run before the registry release in each dispose pass while the wrapper
     * is not yet disposed.
     */
    protected void onDispose()
    {
        
    }
        
    protected final void checkNotDisposed()
    {
        if (isDisposed())
        {
            throw new ObjectDisposedException(TypeUtils.getTypeOf(this).getName());
        }
    }
        
    /**
     * The disposed flag is set in finally, and only when no owners remain. With two loads, the
     * first close leaves the count at 1 and the wrapper usable; the second brings it to 0, closes
     * the inner stream and marks the wrapper disposed. Later calls return at once.
     */
    @Override
    protected void dispose(boolean disposing)
    {
        synchronized (getValue())
        {
            if (disposed)
            {
                return;
            }
                                
            try
            {
                onDispose();
                if (disposing)
                {
                    removeAndClose();
                }
            }
            finally
            {
                disposed = (refCount.get() <= 0);
            }
        }
    }
        
    /**
     * Cache key for StreamRegistry. A file-backed stream is identified by its path, compared
     * ordinally, so two stream objects over the same file give equal keys; other streams fall back
     * to the stream's own equals and hashCode. The class also serves as an equality comparer
     * through equals2 and getHashCode.
     */
    static class StreamKey
        extends EqualityComparer   
            implements Equatable<StreamKey>
    {
        private final ColorProfile stream;
        private String path;
            
        public StreamKey(ColorProfile stream)
        {
            if (stream == null)
                throw new ArgumentNullException("stream");
                
            this.stream = stream;
            // Only FileStream instances get a path; for other streams path stays null and identity
            // falls back to the stream.
            FileStream fileStream = TypeUtil.tryCast((stream), FileStream.class);
            if (fileStream != null)
                    this.path = fileStream.getPath();
        }
            
        public final String getPath()
        {
            return path;
        }
            
        public final ColorProfile getStream()
        {
            return stream;
        }
            
        /**
         * Null-tolerant form of matches: two nulls are equal, and one null is not.
         */
        public  boolean keysEqual(SharedStream.StreamKey x, SharedStream.StreamKey y)    
        {   
            if (x == null && y == null) return true;
            if (x == null | y == null) return false;
            if (!(StringUtil.isNullOrEmpty(x.path) || StringUtil.isNullOrEmpty(y.path))) return StringUtil.equalsOrdinal(x.path, y.path);
            else return x.stream.equals(y.stream);
        }
            
        /**
         * Paths are compared only when both keys carry a non-empty path; if either lacks one, the
         * stream objects are compared instead.
         */
        public final boolean matches(SharedStream.StreamKey other)
        {
            if (other == null)
                    return false;
            if (!(StringUtil.isNullOrEmpty(this.path) ||
                StringUtil.isNullOrEmpty(other.path)))
            {
                return StringUtil.equalsOrdinal(this.path,
                    other.path);
            }
            else
                return this.stream.equals(other.stream);
        }
            
        @Override
        public boolean equals(Object obj)
        {
            if (obj == null)
                return false;

            SharedStream.StreamKey other = TypeUtil.tryCast((obj),
                SharedStream.StreamKey.class);
            if (other == null)
                return false;
            return this.matches(other);
        }
            
        /**
         * Makes the same choice as hashCode for a key passed in; a null key throws
         * NullPointerException.
         */
        public  int keyHash(SharedStream.StreamKey key)   
        {   
            if (!StringUtil.isNullOrEmpty(key.path)) return key.path.hashCode();
            else return key.stream.hashCode();
        }
            
        @Override
        public int hashCode()
        {
            if (!StringUtil.isNullOrEmpty(path))
                return path.hashCode();
            else
            {
                return stream.hashCode();
            }
        }
            
        /**
         * Operator-style helpers: a pair of non-null keys is compared with matches, and otherwise
         * TypeUtils.areEqual decides.
         */
        public static boolean areEqual(SharedStream.StreamKey left,
            SharedStream.StreamKey right)
        {
            if (left != null && right != null)
                    return left.matches(right);
            else return TypeUtils.areEqual(left, right);
        }
            
        public static boolean areNotEqual(SharedStream.StreamKey left, SharedStream.StreamKey right)    
        {   
            if (left != null && right
                != null)
            {
                return !left.matches(right);
            }
            else
                return !TypeUtils.areEqual(left, right);
        }
            
        public  int safeHash(SharedStream.StreamKey key)   
        {   
                                             
            if (key == null) return 0;
            return key.hashCode();
        }
            
        /**
         * A null x equals only a null y; a null y with a non-null x is false through matches.
         */
        public  boolean keysEqualNullSafe(SharedStream.StreamKey x, SharedStream.StreamKey y)    
        {   
                                     
            if (x == null)
            {
                return y == null;
            }
            return x.matches(y);
        }
            
        /**
         * The comparer entry points cast their arguments, so objects that are not StreamKey throw
         * ClassCastException.
         */
        @Override
        public boolean equals2(Object x, Object y)   
        {   
            return keysEqualNullSafe((SharedStream.StreamKey)x, (SharedStream.StreamKey)y);
        }
            
        @Override
        public int getHashCode(Object key)   
        {   
            return safeHash((SharedStream.StreamKey)key);
        }
    }
}
