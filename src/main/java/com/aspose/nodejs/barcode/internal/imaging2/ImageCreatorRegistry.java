package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.encoding4.RasterStage;
import com.aspose.nodejs.barcode.internal.encoding4.Rasterizer;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.numeric.PowerOfTwoChecker;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/** 
 Image creators management class.
 <strong>Thread-safe</strong>
 
*/
public class ImageCreatorRegistry 
{
    /**
     * Creators are kept in registration order. Lookups walk the list from the end, so later
     * registrations take precedence.
     */
    private static final ObjectList<RasterStage> creators = new ObjectList<RasterStage>();
    private static Object lock = new Object();

    /** 
     Gets a bitwise combination of the (single) flags of the supported image file formats.
     
     @return Flags of the file formats.
     
    */
    public static long getSupportedFlags()
    {
        // Combined flags of all creators; creators for formats 1 and 4 give 5.
        long result = 0L;
        synchronized (lock)
        {
            Iterator iterator = creators.getIterator();
            try
            {
                while (iterator.hasNext())
                {
                    result |= ((RasterStage) iterator.next()).getCount();
                }
            }
            finally
            {
                // The iterator is disposed only when it implements Disposable2.
                if (TypeUtil.isInstanceOf(iterator, Disposable2.class))
                {
                    ((Disposable2) iterator).dispose();
                }
            }
        }
        return result;
    }

    /** 
     Gets an array of available creator descriptors.
     
     @return Array of creator descriptors.
     
    */
    public static RasterStage[] getCreators()
    {
        synchronized (lock)
        {
            return creators.toArray(new RasterStage[0]);
        }
    }

    /** 
     Adds a creator descriptor to the list.
     
     @param creatorDescriptor Creator descriptor.
     
    */
    public static void addCreator(RasterStage creatorDescriptor)
    {
        synchronized (lock)
        {

            // Unlike registerCreator, this makes no null or single-format check.
            creators.addItem(creatorDescriptor);
        }
    }

    /** 
     Gets the creator descriptor that accepts the specified options.
     
     @param imageOptions Image options.
     @return Appropriate creator descriptor or null if 
 suitable descriptor is not found.
     
    */
    public static RasterStage findCreator(ImageOptionsBase imageOptions)
    {
        if (imageOptions == null)
        {
            throw new ArgumentNullException("imageOptions");
        }
        // Null options throw above. The most recently added creator that accepts the options wins,
        // and the result is null when none does.
        synchronized (lock)
        {
            // search in reverse order

            for (int idx = creators.size() - 1; idx >= 0; idx--)
            {
                RasterStage creator = creators.getItem(idx);
                if (creator.accepts(imageOptions))
                {
                    return creator;
                }
            }
        }
        return null;
    }

    /** 
     Gets the image creator for the specified options.
     
     @param imageOptions The image options.
     
     @return Image creator or null if no descriptor accepts the options.
     
    */
    public static Rasterizer getCreator(ImageOptionsBase imageOptions)
    {
        Rasterizer creator = null;

        RasterStage creatorDesc = findCreator(imageOptions);
        // The result is null when no descriptor accepts the options. Null options still throw from
        // findCreator.
        if (creatorDesc != null)
            creator = creatorDesc.getRasterizer();
        return creator;
    }

    /** 
     Registers the specified creator; it must support a single file format.
     
     @param creatorDescriptor Creator descriptor.
     
    */
    public static void registerCreator(RasterStage creatorDescriptor)
    {
        if (creatorDescriptor == null)
            throw new ArgumentNullException("creatorDescriptor");

        // A single file format is one set bit, so the flag must be a power of two; 4 passes, 6
        // fails.
        if (!PowerOfTwoChecker.isPowerOfTwo(creatorDescriptor.getCount()))
            throw new ArgumentException("Creator should support only single file format.", "creatorDescriptor");

        synchronized (lock)
        {

            creators.addItem(creatorDescriptor);
        }
    }

    /** 
     Unregisters specified creator.
     
     @param creatorDescriptor Creator descriptor.
     
    */
    public static void unregisterCreator(RasterStage creatorDescriptor)
    {
        if (creatorDescriptor == null)
            throw new ArgumentNullException("creatorDescriptor");

        synchronized (lock)
        {
            creators.removeItem(creatorDescriptor);
        }
    }
}
