/*
 * Allocates byte and int arrays under an optional global count limit, retrying with ever smaller
 * sizes when the JVM runs out of memory, probes whether a given number of bytes can be held at
 * once, and copies a rectangular region out of a row-major byte image buffer. The limit and the
 * enabled flag are static, so every caller shares them. The allocators read the limit through
 * getLimit on each attempt, so a later setLimit affects every allocation that follows.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.collections2.IList;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.math.ArrayCopy;
import com.aspose.nodejs.barcode.internal.math.Int64Utils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Utils for buffer use
 *
 */
public class BufferUtils {
    public static final String uuid = "fd9cb5ba-5b74-4c6f-93f3-1cce469f26f0";
    /**
     * Maximum element count the allocators accept. The checks apply only when it is above zero, so
     * the default of 0 means no limit.
     */
    private static int limit;
    private static boolean enabled = false;

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int value) {
        limit = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Allocates bytes with fallback to smaller arrays if large one cannot be allocated.
     *
     * @param count The count.
     * @return The bytes.
     */
    @Deprecated
    public static byte[] allocateBytes(long count) {
        // Zero and negative counts are rejected here, unlike allocateArray, which accepts zero.
        if (count <= 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        long bytesCount = count;
        byte[] result = null;
        // After each OutOfMemoryError the size is divided by divideCoeff, which doubles every
        // time, so the size shrinks ever faster. For 1000 the attempts are 500, 125, 15, then 1,
        // because a size above 1 never drops straight to 0. Next comes 0, at which point the error
        // is rethrown. The returned array can therefore be shorter than count, and callers must
        // use its length.
        int divideCoeff = 2;
        while (result == null) {
            try {
                // A count above a positive limit throws OutOfMemoryException instead of attempting
                // the allocation.
                if (getLimit() > 0 && bytesCount > getLimit()) {
                    throw new OutOfMemoryException();
                }
                result = new byte[(int) bytesCount];
            } catch (java.lang.OutOfMemoryError outOfMemoryException) {
                long halfCount = bytesCount / divideCoeff;
                if (bytesCount > 1 && halfCount == 0) {
                    halfCount = 1;
                }
                bytesCount = halfCount;
                divideCoeff <<= 1;
                if (bytesCount == 0) {
                    throw outOfMemoryException;
                }
            }
        }
        return result;
    }

    @Deprecated
    public static <T> T[] allocateArray(Class<T> type, long count) {
        // Only negative counts are rejected, so zero yields an empty array. There is no fallback:
        // a failed allocation becomes an OutOfMemoryException whose message carries the requested
        // count.
        if (count < 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
        }

        long bytesCount = count;
        T[] result = null;
        try {
            result = TypeUtil.newArray(type, (int) bytesCount);
        } catch (java.lang.OutOfMemoryError outOfMemoryException) {
            throw new OutOfMemoryException(StringUtil.concatAll(new String[]{"Can not allocate so much bytes - ", Int64Utils.format(count)}));
        }
        return result;
    }

    @Deprecated
    public static int[] allocateInts(long count) {
        // Uses the same shrinking retry as allocateBytes, but without the positivity check on
        // count.
        long intsCount = count;
        int[] result = null;
        int divideCoeff = 2;
        while (result == null) {
            try {
                if (getLimit() > 0 && intsCount > getLimit()) {
                    throw new OutOfMemoryException();
                }
                result = new int[(int) intsCount];
            } catch (java.lang.OutOfMemoryError outOfMemoryException) {
                long halfCount = intsCount / divideCoeff;
                if (intsCount > 1 && halfCount == 0) {
                    halfCount = 1;
                }
                intsCount = halfCount;
                divideCoeff <<= 1;
                if (intsCount == 0) {
                    throw outOfMemoryException;
                }
            }
        }
        return result;
    }

    @Deprecated
    public static int[] allocateIntsChecked(long count) {
        // There is no fallback here: a count above a positive limit fails at once, and otherwise
        // exactly count ints are allocated.
        if (getLimit() > 0 && getLimit() < count) {
            throw new OutOfMemoryException();
        }
        return new int[(int) count];
    }

    public static byte[] copyRegion(byte[] sourceBuffer, int sourceWidth, int sourceHeight, byte[] targetBuffer,
                                    Rect rect, boolean cloneResults)
    {
        int rectX = rect.getRight();
        int rectY = rect.getLeft();
        int rectYpos = rect.getTop();
        int rectXpos = rect.getBottom();
        int rectWidth = rect.getWidth();
        int rectHeight = rect.getHeight();
        // The full-buffer case needs left 0, right equal to sourceWidth, top 0 and bottom equal to
        // sourceHeight. The whole buffer is then copied when cloneResults is set; otherwise the
        // source array itself is returned and targetBuffer is ignored.
        if (rectY == 0 && rectX == sourceWidth && rectYpos == 0 && rectXpos == sourceHeight)
        {
            if (cloneResults)
            {
                ArrayCopy.copy(sourceBuffer, 0, targetBuffer, 0, sourceWidth * sourceHeight);
            }
            else
            {
                targetBuffer = sourceBuffer;
            }
        }
        else
        {
            // When the rectangle spans whole rows, those rows are contiguous in the source, so one
            // copy of rectWidth * rectHeight bytes starting at row top is enough.
            boolean wholeLine = rectY == 0 && rectX == sourceWidth;
            if (wholeLine)
            {
                ArrayCopy.copy(sourceBuffer, rectYpos * sourceWidth, targetBuffer, 0, rectWidth * rectHeight);
            }
            else
            {
                int targetLineSize = rectWidth;
                // Otherwise rows are copied one at a time, and targetOffset counts rows. For
                // sourceWidth 10 and a rectangle at left 2, top 3, 4 wide and 2 high, sourceOffset
                // is 32, so bytes 32..35 and 42..45 land at target offsets 0 and 4.
                int sourceOffset = rectYpos * sourceWidth + rectY;
                for (int targetOffset = 0; targetOffset < rectHeight; targetOffset++)
                {
                    ArrayCopy.copy(sourceBuffer, sourceOffset + targetOffset * sourceWidth, targetBuffer,
                            targetOffset * targetLineSize, targetLineSize);
                }
            }
        }

        return targetBuffer;
    }

    @Deprecated
    public static boolean canAllocate(long size) {
        // Actually allocates size bytes in chunks of at most 2147483646, kept alive together in a
        // list, and reports whether every chunk succeeded. For example, 3000000000 needs chunks of
        // 2147483646 and 852516354. A size of zero or less returns true without allocating.
        boolean result = false;
        IList buffers = new ObjectList<Object>();
        try {
            while (size > 0) {
                long allocCount = size;
                if (allocCount > 2147483646L) {
                    allocCount = TypeUtil.castToLong(2147483646, 9);
                }
                size -= allocCount;

                buffers.add3(new byte[(int)allocCount]);
            }
            result = true;
        }
        catch (java.lang.OutOfMemoryError e) {
            // do nothing - just leave the loop.
        }
        finally {
            // The chunk references are cleared whether or not the probe succeeded, so the probe
            // memory becomes collectable.
            if (!TypeUtils.areSame(buffers, null)) {
                for (int i = buffers.size() - 1; i >= 0; i--) {
                    buffers.set2(i, null);
                }
                buffers = null;
            }
        }

        return result;
    }
}
