/*
 * Tracks every stream handed out by allocate in one static registry and enforces memory and disk
 * quotas over them. allocate places a stream in memory or in a temporary file in the cache
 * directory, according to the cache mode and the current usage totals. Those totals are summed
 * from each registered stream's cached length and location. Each returned stream is a CachedStream
 * wrapping the real storage; its write, writeByte and setLength first call ensureCapacity, which,
 * with reallocation enabled, moves an in-memory stream's contents to a new disk file once the
 * memory limit would be exceeded. Disposing a CachedStream closes its storage and removes it from
 * the registry, and all settings are static and shared by every caller.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.allocation.AllocationStrategyFactory;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exception.SystemException2;
import com.aspose.nodejs.barcode.internal.exception.UnsupportedPathException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.Directories;
import com.aspose.nodejs.barcode.internal.file.FileOperations;
import com.aspose.nodejs.barcode.internal.file.Path;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.math.NativeHandle;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.streams.RuntimeFlags;

import java.util.Iterator;

/**
 * Provides methods and properties to control memory and disk based allocated streams
 * with real-time dynamic reallocation.
*/
public class StreamCache {
    /**
     * Registry of live cached streams: entries are added on allocation and removed by unregister
     * when a stream is disposed, and usage totals are computed by walking it.
     */
    private static final ObjectList<CachedStream> streams = new ObjectList<CachedStream>();
    /**
     * Limits in bytes, where 0 means no limit; each is compared against the sum of cached lengths
     * plus the requested size or growth.
     */
    private static int memoryLimit;
    private static int diskLimit;
    /**
     * Holds one of the CacheMode values: 0 auto, 1 disk only, 2 memory only.
     */
    private static int cacheMode;
    private static String cacheDirectory = Path.getDefaultDirectory();
    /**
     * When false, ensureCapacity does nothing, so growth of an existing stream is neither checked
     * against limits nor moved to disk; limits then apply only at allocation.
     */
    private static boolean reallocationEnabled;
    
    /**
     Gets a value indicating whether this class is in reallocation mode.
    
     @return {@code true} if is in reallocation mode; otherwise, {@code false}.
    */
    public static boolean getReallocationEnabled() {
        return reallocationEnabled;
    }
    
    /**
     Sets a value indicating whether this class is in reallocation mode.
    
     @param value {@code true} if is in reallocation mode; otherwise, {@code false}.
    */
    public static void setReallocationEnabled(boolean value) {
        reallocationEnabled = value;
    }
    
    /**
     The folder to cache data.
    */
    public static String getCacheDirectory() {
        return cacheDirectory;
    }
    
    /**
     The folder to cache data.
     The directory must exist.
    */
    public static void setCacheDirectory(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The value is stored only after both checks pass, so a rejected path leaves the previous
        // directory in place.
        if (!Directories.isDirectory2(value)) {
            throw new UnsupportedPathException(StringUtil
                    .format("The specified directory '{0}' does not exist.", new Object[]{value}));
        }
        cacheDirectory = value;
    }
    
    /**
     Gets total amount of memory used for streams.
    */
    public static long getMemoryUsage() {
        // Sums the cached lengths, not the live backing lengths, of streams currently held in
        // memory; the cost grows with the number of registered streams.
        long size = 0;
        Iterator iterator = streams.iterator();
        try {
            while (iterator.hasNext()) {
                CachedStream stream = (CachedStream) iterator.next();
                if (stream.getStorageType() == CacheLocation.inMemory) {
                    size += stream.getCachedLength();
                }
            }
        } finally {
            // The iterator is disposed when it supports it, even if iteration throws.
            if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return size;
    }
    
    /**
     Gets total amount of memory used for streams on disk.
    */
    public static long getDiskUsage() {
        // Same walk as getMemoryUsage, but counting only file-backed streams.
        long size = 0;
        Iterator iterator = streams.iterator();
        try {
            while (iterator.hasNext()) {
                CachedStream stream = (CachedStream) iterator.next();
                if (stream.getStorageType() == CacheLocation.onDisk) {
                    size += stream.getCachedLength();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
        return size;
    }
    
    /**
     Gets the maximal memory used for streams. 0 is default (no limits).
    */
    public static int getMemoryLimit() {
        return memoryLimit;
    }
    
    /**
     Sets the maximal memory used for streams. 0 is default (no limits).
    */
    public static void setMemoryLimit(int value) {
        memoryLimit = value;
    }
    
    /**
     Gets the maximal memory on disk used for streams. 0 is default (no limits).
    */
    public static int getDiskLimit() {
        return diskLimit;
    }
    
    /**
     Sets the maximal memory on disk used for streams. 0 is default (no limits).
    */
    public static void setDiskLimit(int value) {
        diskLimit = value;
    }
    
    public static int getCacheMode() {
        return cacheMode;
    }
    
    public static void setCacheMode(int value) {
        cacheMode = value;
    }
    
    /**
     Allows to reset back all quotas, limits and options.
    */
    public static void reset() {
        // Restores the defaults but leaves already registered streams and their storage untouched.
        memoryLimit = 0;
        diskLimit = 0;
        cacheMode = 0;
        cacheDirectory = Path.getDefaultDirectory();
        reallocationEnabled = false;
    }
    
    /**
     Allocates writable stream of expected length.
    
     @param expectedLength The expected resulting length of the stream.
     @return The stream container.
    */
    public static StreamContainer allocate(long expectedLength) {
        // Uses the current global mode; allocateWithMode holds the placement rules.
        return allocateWithMode(expectedLength, cacheMode);
    }
    
    /**
     * Asks the allocation strategy whether expectedLength plus additionalLength fits in memory
     * before choosing. Only auto and memory-only modes are checked this way; any other mode goes
     * straight to allocate.
     */
    static StreamContainer allocateChecked(long expectedLength, long additionalLength) {
        if (!(cacheMode == 0 || cacheMode == 2)) {
            return allocate(expectedLength);
        }
        if (AllocationStrategyFactory.getStrategy(0)
                .canAllocate(TypeUtil.castToUnsigned(Long.valueOf(expectedLength + additionalLength), 11))) {
            return allocate(expectedLength);
        }
        // When memory is refused, auto mode falls back to disk directly, while memory-only mode
        // throws OutOfMemoryException.
        if (cacheMode == 0) {
            return allocateWithMode(expectedLength, 1);
        }
        throw new OutOfMemoryException(StringUtil
                .format("Cannot allocate {0}"
                        + " bytes in-memory as upper limit has reached.", new Object[]{Long.valueOf(expectedLength)}));
    }
    
    /**
     * Memory is tried first for modes 0 and 2, and disk for modes 0 and 1. stream stays null
     * whenever memory was skipped or failed, and that null is what sends auto mode into the disk
     * branch.
     */
    private static StreamContainer allocateWithMode(long expectedLength, int mode) {
        CachedStream stream = null;
        if (mode == 2 || mode == 0) {
            // Example: limit 1000, usage 800, request 300 gives 1100 over the limit, so
            // memory-only throws and auto skips to disk.
            if (memoryLimit != 0
                    && getMemoryUsage() + expectedLength > memoryLimit) {
                if (mode == 2) {
                    throw new OutOfMemoryException(StringUtil
                            .format("Cannot allocate {0}"
                                    + " bytes in-memory as upper limit has reached.", new Object[]{Long.valueOf(expectedLength)}));
                }
            } else {
                try {
                    stream = new CachedStream(new ByteStream(), CacheLocation.inMemory);
                    // setLength on the new wrapper goes through ensureCapacity and the backing
                    // stream, so a failure in either is caught below.
                    stream.setLength(expectedLength);
                    streams.add3(stream);
                } catch (RuntimeException ex) {
                    // A partly built stream is closed, which also unregisters it, before auto mode
                    // falls through to disk; memory-only rethrows the error.
                    if (stream != null) {
                        stream.close();
                        stream = null;
                    }
                    if (mode == 2) {
                        throw ex;
                    }
                }
            }
        }
        if (stream == null && (mode == 1 || mode == 0)) {
            // allocateOnDisk enforces the disk limit and may throw before any file is created.
            ColorProfile s = allocateOnDisk(expectedLength);
            try {
                stream = new CachedStream(s, CacheLocation.onDisk);
                streams.add3(stream);
            } catch (RuntimeException ex) {
                // On failure both the wrapper and the file are closed before rethrowing.
                if (stream != null) {
                    stream.close();
                }
                s.close();
                throw ex;
            }
        }
        return new StreamContainer(stream, true);
    }
    
    private static ColorProfile allocateOnDisk(long expectedLength) {
        ColorProfile s = null;
        // Example: disk limit 5000, usage 4500, request 600 gives 5100 over the limit, so the
        // request fails and no file is created.
        if (diskLimit != 0
                && (StreamCache.getDiskUsage() + expectedLength) > diskLimit) {
            throw new OutOfMemoryException(StringUtil.format(
                    "Cannot allocate {0}"
                            + " bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(expectedLength)}));
        }
        try {
            String file;
            // pick a unique file name that does not exist yet
            do {
                // Names are a new id plus ".tmp" under the cache directory; the loop retries until
                // it finds a name that is not taken.
                file = Path.combine(
                                cacheDirectory,
                                StringUtil.concatAll(new String[]{NativeHandle.newId().toString(), ".tmp"}));
            } while (FileOperations.fileExists(file));
            s = FileOperations.createReadWrite(file);
            // Presizing to expectedLength makes the file's full length, and so its cached length,
            // count toward disk usage from the start.
            s.setLength(expectedLength);
        } catch (RuntimeException ex) {
            // A file that was created but could not be sized is closed before the error
            // propagates.
            if (s != null) {
                s.close();
            }
            throw ex;
        }
        return s;
    }
    
    private static void unregister(CachedStream stream) {
        // Called during CachedStream disposal, so the usage totals stop counting the stream.
        streams.remove2(stream);
    }
    
    private static void ensureCapacity(CachedStream stream, long length) {
        // delta is growth relative to the last recorded length, so shrinking or keeping the size
        // gives delta <= 0 and skips all checks. Example: cached length 600 and a 200-byte write
        // at position 600 request 800, so delta is 200.
        long delta = length - stream.getCachedLength();
        if (reallocationEnabled && delta > 0) {
            if (stream.getStorageType() == CacheLocation.inMemory) {
                // Example: limit 1000, usage 900, delta 200 gives 1100, so the stream moves to
                // disk instead of failing; below the limit nothing happens here.
                if (getMemoryLimit() != 0
                        && (StreamCache.getMemoryUsage() + delta) > getMemoryLimit()) {
                    // memory limit exceeded: move the stream content to disk
                    ColorProfile s = allocateOnDisk(stream.getLength());
                    // The position is saved because copying seeks to 0 and reads to the end; it is
                    // restored on the new file or, on failure, on the original storage.
                    long position = stream.getPosition();
                    try {
                        // Copying starts from the beginning so the file receives the whole
                        // content, whatever the current position was.
                        stream.seek(0, 0);
                        copyStream(stream, s);
                        // When RuntimeFlags is enabled, the swap is replaced by a thrown
                        // exception, which drives the failure path below.
                        if (!RuntimeFlags.isEnabled()) {
                            s.setPosition(0);
                            // replaceBacking closes the in-memory storage, so afterwards the
                            // content lives only in the file; the saved position is applied to the
                            // file after the swap.
                            stream.replaceBacking(s, CacheLocation.onDisk);
                            s.setPosition(position);
                        } else {
                            throw new SystemException2("Simulating rellocation failed situation.");
                        }
                    } catch (RuntimeException ex) {
                        // The new file is closed and the stream keeps its memory storage; the
                        // position is restored only if the swap never happened.
                        s.close();
                        if (stream.getStorageType() == CacheLocation.inMemory) {
                            stream.setPosition(position);
                        }
                        throw ex;
                    }
                }
            } else if (diskLimit != 0
                    && ((StreamCache.getDiskUsage() + delta) > diskLimit)) {
                // Streams already on disk are never moved; they fail once their growth would pass
                // the disk limit.
                throw new OutOfMemoryException(StringUtil.format(
                        "Cannot perform reallocate for additional {0}"
                                + " bytes on disk as upper limit has reached.", new Object[]{Long.valueOf(delta)}));
            }
        }
    }
    
    private static void copyStream(ColorProfile source, ColorProfile target) {
        // Copies source.getLength() bytes, starting from the source's current position, in
        // 4096-byte chunks.
        copyStreamChunked(source, target, 4096, source.getLength());
    }
    
    private static void copyStreamChunked(ColorProfile source, ColorProfile target,
                                          int bufferLen, long lengthToCopy) {
        // The buffer is capped at lengthToCopy, so an empty source gets a zero-length buffer and
        // the loop does not run.
        byte[] buffer = new byte[(int) MathHelper.min(bufferLen, lengthToCopy)];
        int read;
        // Stops when the requested count has been copied or the source returns no more bytes.
        // Example: 10000 bytes are copied as 4096, 4096 and 1808.
        while (lengthToCopy > 0
                && (read = source
                .read(buffer, 0,
                        (int) MathHelper.min(buffer.length, lengthToCopy))) > 0) {
            target.write(buffer, 0, read);
            lengthToCopy -= read;
        }
    }
    
    /**
     * Stream wrapper whose backing storage can be swapped from memory to disk behind the same
     * object. It records the last length it produced so the usage totals never have to query
     * backing streams.
     */
    private final static class CachedStream extends ColorProfile {
        public CachedStream(ColorProfile backingStream, int storageType) {
            this.backingStream = backingStream;
            this.storageType = storageType;
            // Starts from the backing stream's length, which allocateOnDisk has already presized
            // for disk streams.
            this.cachedLength = backingStream.getLength();
        }
        
        private int storageType;
        
        public final int getStorageType() {
            return storageType;
        }
        
        /**
         * Updated only after a write or resize on the backing stream returns, so a failed write
         * leaves the earlier value.
         */
        private long cachedLength;
        
        public final long getCachedLength() {
            return cachedLength;
        }
        
        private ColorProfile backingStream;
        
        /**
         Allows to find out length of the stream.
        
         @return Length of the stream in bytes.
        */
        @Override
        public long getLength() {
            // Reads, queries, positioning and seeks pass straight through; only the operations
            // that can grow the stream consult the cache.
            return backingStream.getLength();
        }
        
        /**
         Indicates if we can read from the stream
        
         @return true if it is possible to read from the stream; otherwise, false
        */
        @Override
        public boolean canRead() {
            return backingStream.canRead();
        }
        
        /**
         Indicates if we can write to the stream
        
         @return true if it is possible to write to the stream; otherwise, false
        */
        @Override
        public boolean canWrite() {
            return backingStream.canWrite();
        }
        
        /**
         Indicates if we can seek within the stream
        
         @return true if it is possible to seek within the stream; otherwise, false
        */
        @Override
        public boolean canSeek() {
            return backingStream.canSeek();
        }
        
        /**
         Determines the current position in the stream
        
         @return Stream's current position starting from 0
        */
        @Override
        public long getPosition() {
            return backingStream.getPosition();
        }
        
        /**
         Sets new position in the stream
        
         @param position The new position.
        */
        @Override
        public void setPosition(long position) {
            backingStream.setPosition(position);
        }
        
        /**
         * The old storage is closed first, so the caller must already have copied its contents, as
         * ensureCapacity does.
         */
        public final void replaceBacking(ColorProfile replacement, int storageType) {
            disposeBacking();
            backingStream = replacement;
            this.storageType = storageType;
        }
        
        @Override
        public void write(byte[] buffer, int offset, int count) {
            // validCount stays 0 for invalid arguments, so no growth is requested and the backing
            // stream's own write deals with those arguments.
            int validCount = 0;
            if (buffer != null && offset >= 0 && count >= 0 && offset + count <= buffer.length) {
                validCount = count;
            }
            // The new end is the larger of the current length and the end of this write. Example:
            // length 100, position 90, count 20 gives 110, so 10 bytes of growth are checked.
            long end = MathHelper.max(getPosition() + validCount, getLength());
            ensureCapacity(this, end);
            backingStream.write(buffer, offset, count);
            cachedLength = end;
        }
        
        @Override
        public void writeByte(byte arg) {
            // Same rule as write, applied to a single byte.
            long end = MathHelper.max(getPosition() + 1, getLength());
            ensureCapacity(this, end);
            backingStream.writeByte(arg);
            cachedLength = end;
        }
        
        @Override
        public void flush() {
            backingStream.flush();
        }
        
        @Override
        public int read(byte[] buffer, int offset, int count) {
            return backingStream.read(buffer, offset, count);
        }
        
        @Override
        public long seek(long offset, int origin) {
            return backingStream.seek(offset, origin);
        }
        
        @Override
        public void setLength(long value) {
            // Equal lengths are a no-op; shrinking passes ensureCapacity with a negative delta and
            // simply lowers the cached length.
            if (value != backingStream.getLength()) {
                ensureCapacity(this, value);
                backingStream.setLength(value);
                cachedLength = value;
            }
        }
        
        @Override
        protected void dispose(boolean disposing) {
            if (disposing) {
                // Unregistering sits in finally so the stream leaves the registry even when
                // closing its storage throws.
                try {
                    disposeBacking();
                } finally {
                    StreamCache.unregister(this);
                }
            }
            super.dispose(disposing);
        }
        
        private void disposeBacking() {
            backingStream.close();
        }
    }
    
    /**
     * Storage locations kept in CachedStream.storageType and tested by the usage totals and by
     * ensureCapacity.
     */
    private static final class CacheLocation extends EnumBase {
        public static final int inMemory = 0;
        public static final int onDisk = 1;
        
        static {
            EnumBase.register(new EnumBase.SimpleEnumInfo(CacheLocation.class, Integer.class) {
                {
                    addValue("InMemory", 0L);
                    addValue("OnDisk", 1L);
                }
            });
        }
    }
}
