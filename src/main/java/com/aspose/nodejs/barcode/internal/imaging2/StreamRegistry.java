/*
 * Keeps one SharedStream per underlying stream or file, so callers opening the same file share a
 * wrapper and its reference count. loadResource finds or creates the wrapper under syncLock and
 * adds a reference. store drops one reference and evicts the entry at zero, and SharedStream.close
 * reaches store through getInstance.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.encoding4.ResourceLoader;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;

// Represents a class for file stream management. Use this class to avoid data conflicts between multiple instances
// if they work with the same file.
public class StreamRegistry
    implements ResourceLoader
{
    private ActiveSet<SharedStream.StreamKey, SharedStream> cache
        = new ActiveSet<SharedStream.StreamKey, SharedStream>();

    private Object syncLock = new Object();

    private static ResourceLoader instance;
        
    protected StreamRegistry()
    {
    }
        
    /**
     * Lazily creates the single instance; the method is synchronized so that concurrent first
     * calls share one object.
     */
    public static synchronized ResourceLoader getInstance()
    {
        return instance != null ? instance : (instance = new StreamRegistry());
    }
        
    @Override
    public final SharedStream loadDefault(ColorProfile stream)
    {   
        return loadResource(stream, false);
    }
        
    @Override
    public final SharedStream loadResource(ColorProfile stream,
        boolean removeExtraIfConflict)
    {
        if (stream == null)
            throw new ArgumentNullException("stream");
            
        SharedStream result = null;
        synchronized (syncLock)
        {
            SharedStream syncStream = null;
            // Keys are built from the path for file streams, so a different stream object over an
            // already cached file finds that file's wrapper.
            SharedStream.StreamKey key = new SharedStream.StreamKey(stream);
            SharedStream[] refStream = new SharedStream[]{
                syncStream};

            boolean hasStream = cache.tryGetValue(key, refStream);
            syncStream = refStream[0];
            if (!hasStream)
            {
                // A new wrapper starts at 1; releasing it to 0 here and adding one below leaves it
                // at 1 for this caller. Three loads of the same file give a count of 3.
                syncStream = new SharedStream(stream);
                syncStream.release();
                cache.put(key, syncStream);
            }
            // The cached wrapper may wrap another stream for the same file. The caller's duplicate
            // is then closed only when asked, while the returned wrapper keeps using the cached
            // stream.
            if (!stream.equals(syncStream.getBaseStream()))
            {
                if (removeExtraIfConflict)
                    stream.close();
            }

            syncStream.addRef();
            result = syncStream;
        }
        return result;
    }
        
    /**
     * Looks up the wrapper for the stream's key without changing its count; syncStream[0] receives
     * the result.
     */
    public final boolean tryGet(ColorProfile stream, SharedStream[] syncStream)
    {
        if (stream == null)
                throw new ArgumentNullException("stream");
        boolean result = false;
        synchronized (syncLock)
        {
            SharedStream.StreamKey key = new SharedStream.StreamKey(stream);
            result = cache.tryGetValue(key, syncStream);
        }
        return result;
    }
        
    /**
     * Drops one reference from the cached wrapper for the stream's key and removes the entry at
     * zero; a wrapper whose key is not cached is left untouched.
     */
    @Override
    public final void store(SharedStream syncStream)
    {
        if (syncStream == null)
                throw new ArgumentNullException("syncStream");
        synchronized (syncLock)
        {
            ColorProfile stream = syncStream.getBaseStream();
            SharedStream s = null;
            SharedStream.StreamKey key = new SharedStream.StreamKey(stream);
            SharedStream[] refStream = new SharedStream[]{
                s};

            boolean hasStream = cache.tryGetValue(key, refStream);
            SharedStream cached = refStream[0];
            if (hasStream)
            {
                cached.release();
                if (cached.getRefCount() <= 0)
                    cache.remove(key);
            }
        }
    }
        
    /**
     * A null or disposed container is ignored. Unless the container reports its stream as already
     * released, the SharedStream found in its wrapper chain loses one reference; the container is
     * closed either way.
     */
    public final void releaseOwner(StreamContainer container)
    {
        if (container == null || container.isDisposed())
            return;
        synchronized (container.getValue())
        {
            if (!container.isStreamReleased())
            {
                SharedStream sharedStream = null;
                SharedStream[] syncStreamRef = new SharedStream[]{
                    sharedStream};

                boolean hasSharedStream = SharedStream.findSyncStream(container,
                    syncStreamRef);

                sharedStream = syncStreamRef[0];
                if (hasSharedStream)
                    StreamRegistry.getInstance()
                        .store(sharedStream);
            }
            container.close();
            container = null;
        }
    }
}
