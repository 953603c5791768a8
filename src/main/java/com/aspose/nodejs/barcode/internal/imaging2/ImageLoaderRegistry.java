package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding4.ConvertStage;
import com.aspose.nodejs.barcode.internal.encoding4.Converter;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.file.FileStream;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.numeric.PowerOfTwoChecker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.tiff7.JpegFormatInfo;

import java.util.Iterator;

/** 
 Image loaders management class.
 <strong>Thread-safe</strong>
 
*/
public class ImageLoaderRegistry 
{
    /**
     * Loaders are kept in registration order. Format detection walks the list from the end, so
     * later registrations take precedence.
     */
    private static final ObjectList<ConvertStage> loaders = new ObjectList<ConvertStage>();
    private static Object lock = new Object();

    static
    {
        // The JPEG loader is added first, so it sits at index 0 and is tried last by
        // findLoaderFor.
        loaders.add(new JpegFormatInfo());
    }

    /** 
     Gets a bitwise combination of the (single) flags of the supported image file formats.
     
     @return Flags of the file formats.
     
    */
    public static long getSupportedFlags()
    {
        // Combined flags of all loaders; loaders for formats 1 and 4 give 5.
        long result = 0L;
        synchronized (lock)
        {
            Iterator iterator = loaders.getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    result |= ((ConvertStage) iterator.next()).getCount();
                }
            }
            finally
            {
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
                {
                    ((Disposable2) iterator).dispose();
                }
            }
        }
        return result;
    }

    /** 
     Gets an array of available loader descriptors.
     
     @return Array of loader descriptors.
     
    */
    public static ConvertStage[] getLoaders()
    {
        synchronized (lock)
        {
            return loaders.toArray(new ConvertStage[0]);
        }
    }

    /** 
     Adds a loader descriptor to the list.
     
     @param loaderDescriptor Loader descriptor.
     
    */
    public static void addLoader(ConvertStage loaderDescriptor)
    {
        synchronized (lock)
        {

            // Unlike registerLoader, this makes no null or single-format check.
            loaders.addItem(loaderDescriptor);
        }
    }

    /** 
     Gets descriptor for the loader with the specified name (by class).
     
     @param name Class name.
     @return Appropriate loader descriptor or null if suitable descriptor is not found.
     
    */
    public static ConvertStage findLoaderByName(String name)
    {
        ConvertStage result = null;
        synchronized (lock)
        {
            // The loop does not stop at a match, so the earliest-registered loader with that class
            // name is returned. The comparison is ordinal, and the result is null when nothing
            // matches.
            for (int idx = loaders.size() - 1; idx >= 0; idx--)
            {
                ConvertStage loader = loaders.getItem(idx);
                if (StringUtil.equalsOrdinal(TypeUtils.getTypeOf(loader).getName(), name))
                {
                    result = loader;
                }
            }
        }
        return result;
    }

    /** 
     Gets descriptor for the loader with the specified format.
     
     @param format Image format flag.
     @return Appropriate loader descriptor or null if suitable descriptor is not found.
     
    */
    public static ConvertStage findLoaderByFormat(long format)
    {
        ConvertStage result = null;
        synchronized (lock)
        {
            // Matching is by exact equality, so a combined value such as 5 only matches a loader
            // that reports 5. The loop runs to the end, so the earliest-registered match is
            // returned.
            for (int idx = loaders.size() - 1; idx >= 0; idx--)
            {
                ConvertStage loader = loaders.getItem(idx);
                if (loader.getCount() == format)
                {
                    result = loader;
                }
            }
        }
        return result;
    }

    /** 
     Gets descriptor for the specified stream.
     
     @param stream Input stream.
     @param options Loading options.
     @return Appropriate loader descriptor or null if suitable descriptor is not found.
     
    */
    public static ConvertStage findLoaderFor(ColorProfile stream, GraphicsState options)
    {
        return findLoaderFor(stream, options, true);
    }

    /**
     * With allowReuse true, the finally block stores the shared stream back into the registry;
     * with false, that step is skipped.
     */
    static ConvertStage findLoaderFor(ColorProfile stream, GraphicsState options, boolean allowReuse)
    {
        // Locks are taken in this order: the registry lock first, then the stream's sync root.
        // Code that takes both should keep this order.
        synchronized (lock)
        {
            synchronized (SharedStream.syncRootOf(stream, new Object()))
            {
                // rewind the stream when a live cached file stream is registered for it
                SharedStream s[] = {null};
                boolean tempVar = SharedStream.findSyncStream(stream, s);
                SharedStream sharedStream = s[0];
                if (tempVar && TypeUtil.isOfType(sharedStream.getBaseStream(), FileStream.class) && !sharedStream.isDisposed())
                {
                    stream.setPosition(0L);
                }

                // Probing goes through a temporary container, which is rewound and disposed in
                // finally.
                StreamContainer streamContainer = new StreamContainer(stream);
                try
                {

                    // search in reverse order

                    for (int idx = loaders.size() - 1; idx >= 0; idx--)
                    {
                        ConvertStage loader = loaders.getItem(idx);
                        synchronized (streamContainer.getValue())
                        {
                            // Each loader reads from the start, however far the previous loader's
                            // accepts advanced.
                            streamContainer.rewind();
                            if (loader.accepts(streamContainer, options))
                            {
                                // The most recently registered accepting loader wins. The result
                                // is null when none accepts.
                                return loader;
                            }
                        }
                    }
                    return null;
                }
                finally
                {
                    synchronized (streamContainer.getValue())
                    {
                        // The shared stream goes back to the registry only when the container does
                        // not own the stream and reuse is allowed.
                        if (!streamContainer.isOwnsStream() && allowReuse)
                        {
                            SharedStream stored[] = {null};
                            boolean tempVar2 = SharedStream.findSyncStream(streamContainer, stored);
                            SharedStream storedStream = stored[0];

                            if (tempVar2)
                            {
                                StreamRegistry.getInstance().store(storedStream);
                            }
                        }
                    }

                    // The container is rewound before disposal, on the return paths above as well
                    // as on exceptions.
                    streamContainer.rewind();
                    streamContainer.dispose();
                }
            }
        }
    }

    /** 
     Creates an image loader for the specified stream.
     
     @param stream Input stream.
     @param options Loading options.
     
    */
    public static Converter createImageLoader(ColorProfile stream, GraphicsState options)
    {
        return createImageLoader(stream, options, true);
    }

    static Converter createImageLoader(ColorProfile stream, GraphicsState options, boolean allowReuse)
    {
        Converter result = null;
        ConvertStage loader = findLoaderFor(stream, options, allowReuse);
        if (loader != null)
        {
            // The result stays null when no loader accepts the stream.
            result = loader.getConverter();
        }
        return result;
    }

    /** 
     Registers the specified loader; it must support a single file format.
     
     @param loaderDescriptor Loader descriptor.
     
    */
    public static void registerLoader(ConvertStage loaderDescriptor)
    {
        if (loaderDescriptor == null)
            throw new ArgumentNullException("loaderDescriptor");

        // A single file format is one set bit, so the flag must be a power of two; 4 passes, 6
        // fails.
        if (!PowerOfTwoChecker.isPowerOfTwo(loaderDescriptor.getCount()))
            throw new ArgumentException("Loader should support only single file format.", "loaderDescriptor");

        synchronized (lock)
        {

            loaders.addItem(loaderDescriptor);
        }
    }

    /** 
     Unregisters specified loader.
     
     @param loaderDescriptor Loader descriptor.
     
    */
    public static void unregisterLoader(ConvertStage loaderDescriptor)
    {
        if (loaderDescriptor == null)
            throw new ArgumentNullException("loaderDescriptor");

        synchronized (lock)
        {
            loaders.removeItem(loaderDescriptor);
        }
    }
}
