/*
 * Static memory helpers share an optional size cap that both allocators read through getLimit. The
 * allocators fall back to smaller arrays when the JVM runs out of memory, transferRegion copies a
 * rectangle out of a one-byte-per-pixel buffer, and canAllocate probes whether a byte count fits
 * in memory at once.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

public class MemoryUtils {

    /**
     * Zero or negative means no cap; a positive value rejects any request larger than it.
     */
    private static int limit;

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int limit) {
        MemoryUtils.limit = limit;
    }

    /**
     * The returned array may be shorter than count when memory is short, so callers must check its
     * length.
     */
    public static byte[] allocateBytes(long count) {
        if (count <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        long size = count;
        byte[] bytes = null;
        int divisor = 2;

        // allocate memory, shrinking the result array in case of memory lack
        while (bytes == null) {
            try {
                if (getLimit() > 0 && size > getLimit()) {
                    throw new OutOfMemoryException();
                }
                bytes = new byte[(int) Math.min(size, Integer.MAX_VALUE)];
            } catch (OutOfMemoryError e) {
                // Each failure divides the current size by a divisor that doubles each time: 1000
                // fails, then 500 is tried (divisor 2), then 125 (4), then 15 (8). A zero quotient
                // from a size above 1 becomes a 1-byte try, and only a failure at 1 byte rethrows.
                long allocatebytes = size / divisor;
                if (size > 1 && allocatebytes == 0) // if there are more than 1 byte left, expand the array at least to 1 byte
                {
                    allocatebytes = 1;
                }
                size = allocatebytes;
                divisor <<= 1; // divide the allocated bytes by multiplies of 2
                if (size == 0) {
                    throw e; // if memory is not available even to allocate 1 byte, rethrow the exception
                }
            }
        }

        return bytes;
    }

    /**
     * Uses the same shrinking retry as allocateBytes, counted in ints, but has no positive-count
     * check.
     */
    public static int[] allocateInts(long count) {
        long size = count;
        int[] ints = null;
        int divisor = 2;
        while (ints == null) {
            try {
                if (getLimit() > 0 && size > getLimit()) {
                    throw new OutOfMemoryException();
                }
                ints = new int[(int) size];
            } catch (OutOfMemoryError e) {
                long allocatebytes = size / divisor;
                if (size > 1 && allocatebytes == 0) {
                    allocatebytes = 1;
                }
                size = allocatebytes;
                divisor <<= 1;
                if (size == 0)
                    throw e;
            }
        }
        return ints;
    }

    /**
     * Copies the codec region out of data, a width-by-height buffer of one byte per pixel, into
     * buffer packed row after row; buffer must hold region width times height bytes. Example: with
     * width 10 and a 4-by-2 region at x 2, y 3, 4 bytes are copied from offset 32 to 0 and 4 bytes
     * from 42 to 4.
     */
    public static byte[] transferRegion(byte[] data, int width, int height, byte[] buffer, ImageCodec codecRegion,
                                        boolean copyData) {
        byte[] res = buffer;
        int swidth = codecRegion.getWidth();
        int sx = codecRegion.getX();
        int sy = codecRegion.getY();
        int sheight = codecRegion.getHeight();
        int sswidth = codecRegion.getWidth();
        int ssheight = codecRegion.getHeight();

        if ((sx == 0) && (swidth == width) && (sy == 0) && (sheight == height)) {
            // no subregion detected.
            if (copyData) {
                ArrayCopy.copy(data, 0, res, 0, width * height);
            } else {
                // The result aliases data, so later writes to it change the source.
                res = data;
            }
        } else {
            // Full-width regions are contiguous in data, so one copy starting at row sy is enough.
            boolean fullLine = ((sx == 0) && swidth == width); //the full line or at least full rectangle
            if (fullLine) {
                // copy full block
                ArrayCopy.copy(data, sy * width, res, 0, sswidth * ssheight);
            } else {
                int stride = sswidth;
                int offset = sy * width + sx;

                for (int i = 0; i < ssheight; i++) {
                    ArrayCopy.copy(data, offset + i * width, res, i * stride, stride);
                }
            }
        }

        return res;
    }

    public static final String MARKER_ID = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";

    /**
     * Allocates count bytes in chunks of at most Integer.MAX_VALUE - 1, kept in a list so they all
     * coexist, and returns false on the first OutOfMemoryError. For example, 5,000,000,000 takes
     * 2,147,483,646 twice plus 705,032,708, and a zero or negative count returns true without
     * allocating.
     */
    public static boolean canAllocate(long count) {
        IList list = new ObjectList();
        long left = count;
        // try allocating using as less arrays as possible
        try {
            while (left > 0) {
                long count2 = left;
                if (count2 > Integer.MAX_VALUE - 1) {
                    count2 = Integer.MAX_VALUE - 1;
                }
                left -= count2;
                byte[] array = new byte[(int) count2];
                list.add3(array);
            }
            return true;
        } catch (OutOfMemoryError ignored) {
            return false;
        } finally {
            // Dropping the chunk references lets the collector reclaim the probe memory whatever
            // the outcome.
            if (!TypeUtils.areSame(list, null)) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    list.set2(i, null);
                }
                list = null;
            }
        }
    }
}
